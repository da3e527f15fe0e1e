/*
 * Opens UserInfoActivity for the tapped entry in HotFriendsActivity's list, using the id from the
 * UserBeam's user detail and a false login flag.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;

final class HotFriendsItemClickListener implements AdapterView.OnItemClickListener {
  final HotFriendsActivity activity;

  HotFriendsItemClickListener(HotFriendsActivity activity) {
    this.activity = activity;
  }

  /**
   * Unlike the FriendsByUser listener, this handler does not skip position 0, so every row must
   * hold a UserBeam.
   */
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    UserInfo userInfo = ((UserBeam)parent.getItemAtPosition(position)).getUserdetail();
    UserInfoActivity.startWithLoginFlag(this.activity, userInfo.getId(), false);
  }
}
