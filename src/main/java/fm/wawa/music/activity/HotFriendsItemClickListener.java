package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;

final class HotFriendsItemClickListener implements AdapterView.OnItemClickListener {
  final HotFriendsActivity activity;

  HotFriendsItemClickListener(HotFriendsActivity paramHotFriendsActivity) {
    this.activity = paramHotFriendsActivity;
  }

  /**
   * Every position, including 0, must hold a UserBeam, or the cast throws ClassCastException.
   */
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    UserInfo localUserInfo = ((UserBeam)paramAdapterView.getItemAtPosition(paramInt)).getUserdetail();
    UserInfoActivity.startWithLoginFlag(this.activity, localUserInfo.getId(), false);
  }
}
