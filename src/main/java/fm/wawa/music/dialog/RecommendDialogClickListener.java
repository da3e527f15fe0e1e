/*
 * Handles RecommendDialog's title buttons: back closes the dialog, and the right button fetches a
 * new batch of users and a new album. Other views are ignored.
 */
package fm.wawa.music.dialog;

import android.view.View;

import fm.wawa.music.R;

final class RecommendDialogClickListener implements View.OnClickListener {

    final RecommendDialog dialog;

    RecommendDialogClickListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getId() == R.id.title_back) {
            this.dialog.dismiss();
        } else if (v.getId() == R.id.title_right) {
            // 换一换
            this.dialog.loadData();
        }
    }
}
