/*
 * Click handler for FriendsByUserActivity that opens FriendsActivity from it, whichever view was
 * clicked.
 */
package fm.wawa.music.activity;

import android.view.View;

final class FriendsByUserClickListener implements View.OnClickListener {
  final FriendsByUserActivity activity;

  FriendsByUserClickListener(FriendsByUserActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    FriendsActivity.start(this.activity);
  }
}
