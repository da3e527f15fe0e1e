package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

final class AddressBookFriendsEndReachedRunnable implements Runnable {
  final AddressBookFriendsActivity activity;

  AddressBookFriendsEndReachedRunnable(AddressBookFriendsActivity activity) {
    this.activity = activity;
  }

  /**
   * Calls onRefreshComplete() on the list and shows the end-of-list toast; no further request is made.
   */
  public final void run() {
    this.activity.listView.onRefreshComplete();
    LogUtis.showTast(this.activity, "到底啦！");
  }
}
