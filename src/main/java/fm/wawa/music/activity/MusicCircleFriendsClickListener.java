/*
 * Opens FriendsActivity from MusicCircleFragment's host activity. Visitors are sent to login
 * instead, and the method returns without opening the friends screen.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.Util;

final class MusicCircleFriendsClickListener implements View.OnClickListener {
  final MusicCircleFragment fragment;

  MusicCircleFriendsClickListener(MusicCircleFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View v) {
    if (Util.isVisitors(this.fragment.getActivity())) {
    	Util.startLogin(this.fragment.getActivity());
    	return;
    }
    FriendsActivity.start(this.fragment.getActivity());
  }
}
