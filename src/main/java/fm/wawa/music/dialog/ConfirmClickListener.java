package fm.wawa.music.dialog;

import android.view.View;

/**
 * Default confirm action. It only dismisses the dialog it was made for.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmClickListener(final ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
