package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.Util;

final class MusicCircleFriendsClickListener implements View.OnClickListener {
  final MusicCircleFragment fragment;

  MusicCircleFriendsClickListener(MusicCircleFragment paramMusicCircleFragment) {
    this.fragment = paramMusicCircleFragment;
  }

  public final void onClick(View paramView) {
    // Visitors go to login instead of the friends list; only signed-in users open FriendsActivity.
    if (Util.isVisitors(this.fragment.getActivity())) {
    	Util.startLogin(this.fragment.getActivity());
    	return;
    }
    FriendsActivity.start(this.fragment.getActivity());
  }
}
