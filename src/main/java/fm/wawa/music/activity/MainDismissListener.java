/*
 * PopupWindow dismiss listener for MainActivity; its onDismiss takes no action when the popup
 * closes.
 */
package fm.wawa.music.activity;

import android.widget.PopupWindow;

final class MainDismissListener implements PopupWindow.OnDismissListener {
  final MainActivity activity;

  MainDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  public final void onDismiss() {
  }
}
