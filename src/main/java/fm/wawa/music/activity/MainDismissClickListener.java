package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.dialog.ConfirmDialog;

final class MainDismissClickListener implements View.OnClickListener {
  final MainActivity activity;
  private final ConfirmDialog dialog;

  MainDismissClickListener(MainActivity paramMainActivity, ConfirmDialog paramConfirmDialog) {
    this.activity = paramMainActivity;
    this.dialog = paramConfirmDialog;
  }

  /**
   * Cancel path: closes the dialog and changes nothing else.
   */
  public final void onClick(View paramView) {
    this.dialog.dismiss();
  }
}
