package fm.wawa.music.activity;

import android.view.View;

final class FriendsByUserClickListener implements View.OnClickListener {
  final FriendsByUserActivity activity;

  FriendsByUserClickListener(FriendsByUserActivity paramFriendsByUserActivity) {
    this.activity = paramFriendsByUserActivity;
  }

  /**
   * Opens FriendsActivity, using this activity as the launching context.
   */
  public final void onClick(View paramView) {
    FriendsActivity.start(this.activity);
  }
}
