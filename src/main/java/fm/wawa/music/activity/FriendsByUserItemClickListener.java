/*
 * Opens the profile of a tapped user in FriendsByUserActivity's list by passing the user's id and
 * a false login flag to UserInfoActivity.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;

final class FriendsByUserItemClickListener implements AdapterView.OnItemClickListener {
  final FriendsByUserActivity activity;

  FriendsByUserItemClickListener(FriendsByUserActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Position 0 is ignored, so a tap there never casts to UserBeam or opens a profile.
    if (position == 0) {
      return;
    }
    UserInfo userInfo = ((UserBeam)parent.getItemAtPosition(position)).getUserdetail();
    UserInfoActivity.startWithLoginFlag(this.activity, userInfo.getId(), false);
  }
}
