/*
 * Shared click handler for GlobalDialog buttons. Only confirmButton starts playback on the
 * playback controller, and every click, confirm included, then finishes the dialog.
 */
package fm.wawa.music.activity;

import android.view.View;

final class GlobalDialogClickListener implements View.OnClickListener {
  final GlobalDialog dialog;

  GlobalDialogClickListener(GlobalDialog dialog) {
    this.dialog = dialog;
  }

  public final void onClick(View v) {
    if (v == this.dialog.confirmButton) {
      GlobalDialog.getPlaybackController().play();
    }
    this.dialog.finish();
  }
}
