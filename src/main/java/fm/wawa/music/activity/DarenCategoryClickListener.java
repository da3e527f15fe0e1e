/*
 * Opens the expert detail screen for the category whose tab is checked, titled with the category
 * name plus a fixed suffix; visitors are sent to login instead.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.util.Util;

final class DarenCategoryClickListener implements View.OnClickListener {
    final WaPlayFragments fragments;

    DarenCategoryClickListener(WaPlayFragments fragments) {
        this.fragments = fragments;
    }

    @Override
    public final void onClick(View v) {
        if (Util.isVisitors(fragments.getActivity())) {
            Util.startLogin(fragments.getActivity());
            return;
        }
        // Nothing happens when categories is null or empty.
        if (fragments.categories != null && fragments.categories.size() > 0) {
            // The checked radio button id is used directly as a list position, so tab ids must
            // match category positions; for example, id 2 picks categories.get(2).
            int position = fragments.tabGroup.getCheckedRadioButtonId();
            ArticleCategory category = fragments.categories.get(position);
            DarenDetailActivity.start(fragments.getActivity(), category.getName() + "达人", category.getId() + "", category.getDrlist(), category);
        }
    }
}
