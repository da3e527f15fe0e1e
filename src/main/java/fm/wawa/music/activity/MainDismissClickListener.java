/*
 * Button handler for a ConfirmDialog in MainActivity whose only effect is to dismiss that dialog.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.dialog.ConfirmDialog;

final class MainDismissClickListener implements View.OnClickListener {
  final MainActivity activity;
  private final ConfirmDialog dialog;

  MainDismissClickListener(MainActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onClick(View v) {
    this.dialog.dismiss();
  }
}
