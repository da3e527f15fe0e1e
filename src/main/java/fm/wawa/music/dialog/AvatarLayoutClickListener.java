/*
 * Handler for the layoutUp area of AvatarChangeDialog; a tap there dismisses the dialog without
 * notifying the caller's listener.
 */
package fm.wawa.music.dialog;

import android.view.View;

final class AvatarLayoutClickListener implements View.OnClickListener {
    final AvatarChangeDialog dialog;

    AvatarLayoutClickListener(AvatarChangeDialog avatarChangeDialog) {
        this.dialog = avatarChangeDialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
