package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

final class FriendsByUserEndReachedRunnable implements Runnable {
  final FriendsByUserActivity activity;

  FriendsByUserEndReachedRunnable(FriendsByUserActivity activity) {
    this.activity = activity;
  }

  /**
   * Calls onRefreshComplete() on friendsList and shows the end-of-list toast; no request is made.
   */
  public final void run() {
    this.activity.friendsList.onRefreshComplete();
    LogUtis.showTast(this.activity, "到底啦！");
  }
}
