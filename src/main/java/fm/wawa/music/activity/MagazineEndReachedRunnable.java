package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

final class MagazineEndReachedRunnable implements Runnable {
  final MagazineActivity activity;

  MagazineEndReachedRunnable(MagazineActivity activity) {
    this.activity = activity;
  }

  /**
   * Calls onRefreshComplete() on the list and shows the end-of-list toast; no request is made.
   */
  public final void run() {
    this.activity.listView.onRefreshComplete();
    LogUtis.showTast(this.activity, "到底啦！");
  }
}
