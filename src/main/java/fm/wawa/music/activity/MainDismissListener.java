package fm.wawa.music.activity;

import android.widget.PopupWindow;

final class MainDismissListener implements PopupWindow.OnDismissListener {
  final MainActivity activity;

  MainDismissListener(MainActivity paramMainActivity) {
    this.activity = paramMainActivity;
  }

  /**
   * Popup dismissal needs no follow-up here.
   */
  public final void onDismiss() {
  }
}
