/*
 * Applies a loaded user profile to the user page. When the UserInfo is non-null, it rebuilds the
 * header, shows the profile, starts loading that user's tracks, labels the song list and picks the
 * follow button image. Both paths end the pull-to-refresh; success enables the list and an error
 * disables it.
 */
package fm.wawa.music.activity;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.SharePreferenceUtil;

final class UserInfoActivityCallback implements ICallBack {
	final UserInfoActivity activity;

	UserInfoActivityCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object obj) {
		UserInfo userInfo = (UserInfo) obj;
		activity.userInfo = userInfo;
		if (activity.userInfo != null) {
			// shareCount is static, so it holds the most recently loaded profile's yqqnum for
			// every instance.
			UserInfoActivity.shareCount = activity.userInfo.getYqqnum();

			activity.initHeaderViews();
			activity.showUserInfo();
			activity.loadUserTracks(activity.userInfo.getId());
			// The label reads as the viewer's own list when uid equals the stored login name.
			// Otherwise the gender field decides, and only "男" selects the male form; any other
			// value gets the female form.
			if(activity.uid.equals(SharePreferenceUtil.getLoginName(activity))){
				activity.songListView.setText("我的歌单");
			}else{
				if(activity.userInfo.getGenter().equals("男")){
					activity.songListView.setText("他的歌单");
				}else{
					activity.songListView.setText("她的歌单");
				}
			}
			// Both "from" and "none" show the add image, "both" shows the mutual image, and "to"
			// shows the following image. These are the same images UserInfoActionClickListener
			// sets after a follow or unfollow.
			if(activity.userInfo.getSubscription().equals(Subscription.from.getName())){
				activity.payAttentionButton.setImageResource(R.drawable.attention_add);
			}else if(userInfo.getSubscription().equals(Subscription.both.getName())){
				activity.payAttentionButton.setImageResource(R.drawable.attention_eachother);
			}else if(userInfo.getSubscription().equals(Subscription.to.getName())){
				activity.payAttentionButton.setImageResource(R.drawable.attention_isnow);
			}else if(userInfo.getSubscription().equals(Subscription.none.getName())){
				activity.payAttentionButton.setImageResource(R.drawable.attention_add);
			}			
		}
		if (activity.userListView != null) {
			activity.userListView.onRefreshComplete();
		}
		activity.userListView.setEnabled(true);
	}

	@Override
	public final void onError(Throwable error) {
		if (activity.userListView != null) {
			activity.userListView.onRefreshComplete();
		}
		activity.userListView.setEnabled(false);
	}
}
