/*
 * Routes every action on the user page through one handler, matching views first by identity with
 * the activity's fields and then by id. Fans and attention open FriendsByUserActivity with modes 1
 * and 0. Share opens the user's music circle. Both download layouts play a random track. The title
 * buttons open the player and settings, and the follow button toggles the subscription.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.Random;

final class UserInfoActionClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoActionClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 单击事件响应函数
	 */
	@Override
	public final void onClick(View view) {
		if (activity.fansLayout == view) {
			FriendsByUserActivity.start(activity, activity.userInfo, 1);
		} else if (activity.attentionLayout == view) {
			FriendsByUserActivity.start(activity, activity.userInfo, 0);
		} else if (activity.shareLayout == view) {
			UserMusicCircleActivity.launch(activity, activity.userInfo);
		} else if (activity.downloadLayout == view) {
			if (!ClickFilter.filterNetwork(activity))
				return;
			// Example: with yscnum 5, nextInt(5) gives an index from 0 to 4 to start from. With
			// yscnum 0 nothing plays, and the check also keeps nextInt away from a zero bound,
			// which would throw.
			Random random = new Random();
			int yscnum = activity.userInfo.getYscnum();
			if (yscnum > 0) {
				int playIndex = random.nextInt(yscnum);
				activity.playTrack(playIndex, false);
				// The toast reads the playlist name after playTrack has run.
				LogUtis.showTast(activity, "正在播放-"
						+ UserInfoActivity.getPlayer().getPlaylist()
								.getName() + "的歌单");
			}
		} else if (activity.downloadLayoutTop == view) {
			// Same behaviour as the other download layout: the network filter, then a random start
			// index within yscnum.
			if (!ClickFilter.filterNetwork(activity))
				return;
			Random random = new Random();
			int yscnum = activity.userInfo.getYscnum();
			if (yscnum > 0) {
				int playIndex = random.nextInt(yscnum);
				activity.playTrack(playIndex, false);
				LogUtis.showTast(activity, "正在播放-"
						+ UserInfoActivity.getPlayer().getPlaylist()
								.getName() + "的歌单");
			}
		} else if (view.getId() == R.id.title_play) {
			PlayerActivity.start(activity);
		} else if (view.getId() == R.id.title_right) {
			SettingsActivity.launch(activity);
		} else if (view.getId() == R.id.payAttentionTo) {
			// Taps are ignored when Util.isVisitors reports true or before a profile has been
			// loaded, because the subscription string is read next.
			if (Util.isVisitors(activity))
				return;
			if (activity.userInfo == null)
				return;
			// "from" and "none" call focusUser and switch to the mutual or following image, while
			// "both" and "to" call cancelFocusUser and revert to the add image. The image changes
			// immediately, and the subscription string is not changed here.
			if (activity.userInfo.getSubscription().equals(
					Subscription.from.getName())) {
				activity.focusUser(activity.userInfo);
				activity.payAttentionButton
						.setImageResource(R.drawable.attention_eachother);
			} else if (activity.userInfo.getSubscription().equals(
					Subscription.both.getName())) {
				activity.cancelFocusUser(activity.userInfo);
				activity.payAttentionButton
						.setImageResource(R.drawable.attention_add);
			} else if (activity.userInfo.getSubscription().equals(
					Subscription.to.getName())) {
				activity.cancelFocusUser(activity.userInfo);
				activity.payAttentionButton
						.setImageResource(R.drawable.attention_add);
			} else if (activity.userInfo.getSubscription().equals(
					Subscription.none.getName())) {
				activity.focusUser(activity.userInfo);
				activity.payAttentionButton
						.setImageResource(R.drawable.attention_isnow);
			}
		}
	}
}
