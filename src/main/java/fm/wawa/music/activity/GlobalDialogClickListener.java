package fm.wawa.music.activity;

import android.view.View;

final class GlobalDialogClickListener implements View.OnClickListener {
  final GlobalDialog dialog;

  GlobalDialogClickListener(GlobalDialog paramGlobalDialog) {
    this.dialog = paramGlobalDialog;
  }

  /**
   * Only confirmButton starts playback. Every click, confirm included, then finishes the dialog.
   */
  public final void onClick(View paramView) {
    if (paramView == this.dialog.confirmButton) {
      GlobalDialog.getPlaybackController().play();
    }
    this.dialog.finish();
  }
}
