package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

final class FriendsEndReachedRunnable implements Runnable {
  final FriendsActivity activity;

  FriendsEndReachedRunnable(FriendsActivity activity) {
    this.activity = activity;
  }

  /**
   * Calls onRefreshComplete() on the list and shows the end-of-list toast; it starts no request.
   */
  public final void run() {
    this.activity.listView.onRefreshComplete();
    LogUtis.showTast(this.activity, "到底啦！");
  }
}
