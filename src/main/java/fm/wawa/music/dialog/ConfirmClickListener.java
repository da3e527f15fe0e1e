package fm.wawa.music.dialog;

import android.view.View;

/**
 * Default confirm action. It only dismisses whichever dialog ConfirmDialog.instance holds at click
 * time.
 */
final class ConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View v) {
        ConfirmDialog.instance.dismiss();
    }
}
