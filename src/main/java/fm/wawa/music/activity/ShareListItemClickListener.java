/*
 * Item click handler for the share list that shows a toast with the fixed text
 * "OnItemClickListener" and ignores the tapped position, view and id.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.util.Util;

final class ShareListItemClickListener implements AdapterView.OnItemClickListener {
    final ShareListFragment fragment;

    ShareListItemClickListener(ShareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Util.toastMessage(this.fragment.getActivity(), "OnItemClickListener");
    }
}
