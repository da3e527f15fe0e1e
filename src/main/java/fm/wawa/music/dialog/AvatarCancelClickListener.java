/*
 * Cancel-button handler for AvatarChangeDialog that only dismisses the dialog; the photo and
 * camera buttons use the caller's own listener instead.
 */
package fm.wawa.music.dialog;

import android.view.View;

final class AvatarCancelClickListener implements View.OnClickListener {
    final AvatarChangeDialog dialog;

    AvatarCancelClickListener(AvatarChangeDialog avatarChangeDialog) {
        this.dialog = avatarChangeDialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
