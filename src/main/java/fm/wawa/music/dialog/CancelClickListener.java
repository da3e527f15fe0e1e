package fm.wawa.music.dialog;

import android.view.View;

/**
 * Default cancel action. It only dismisses whichever dialog ConfirmDialog.instance holds at click
 * time.
 */
final class CancelClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View v) {
        ConfirmDialog.instance.dismiss();
    }
}
