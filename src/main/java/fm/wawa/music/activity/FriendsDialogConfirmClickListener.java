/*
 * Confirm-button handler for a ConfirmDialog shown by ContactsUploadClickListener. It runs
 * FriendsActivity.loadAddressBook on the parent's activity and then dismisses the dialog.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.dialog.ConfirmDialog;

final class FriendsDialogConfirmClickListener implements View.OnClickListener {
  final ContactsUploadClickListener parent;
  private final ConfirmDialog dialog;

  FriendsDialogConfirmClickListener(ContactsUploadClickListener parent, ConfirmDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  public final void onClick(View v) {
    FriendsActivity.loadAddressBook(this.parent.activity);
    this.dialog.dismiss();
  }
}
