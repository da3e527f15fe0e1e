/*
 * Pull-to-refresh on the user page reloads the profile by uid, and UserInfoActivityCallback ends
 * the refresh on both success and error.
 */
package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class UserInfoRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final UserInfoActivity activity;

	UserInfoRefreshListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadUserInfo(activity.uid);
	}
}
