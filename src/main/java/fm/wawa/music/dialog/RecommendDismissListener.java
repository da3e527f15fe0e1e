/*
 * Closes RecommendDialog when its outer ll area is tapped, with no other effect.
 */
package fm.wawa.music.dialog;

import android.view.View;

final class RecommendDismissListener implements View.OnClickListener {

    final RecommendDialog dialog;

    RecommendDismissListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
