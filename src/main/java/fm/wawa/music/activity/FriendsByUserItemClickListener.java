package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;

final class FriendsByUserItemClickListener implements AdapterView.OnItemClickListener {
  final FriendsByUserActivity activity;

  FriendsByUserItemClickListener(FriendsByUserActivity paramFriendsByUserActivity) {
    this.activity = paramFriendsByUserActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // Position 0 is skipped. Every other row must hold a UserBeam, or the cast below throws
    // ClassCastException.
    if (paramInt == 0) {
      return;
    }
    UserInfo localUserInfo = ((UserBeam)paramAdapterView.getItemAtPosition(paramInt)).getUserdetail();
    UserInfoActivity.startWithLoginFlag(this.activity, localUserInfo.getId(), false);
  }
}
