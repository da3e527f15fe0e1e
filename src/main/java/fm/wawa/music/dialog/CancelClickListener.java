package fm.wawa.music.dialog;

import android.view.View;

/**
 * Default cancel action. It only dismisses the dialog it was made for.
 */
final class CancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelClickListener(final ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
