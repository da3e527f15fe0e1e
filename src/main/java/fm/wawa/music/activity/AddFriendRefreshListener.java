package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from the top reloads from page 1; a pull from the bottom loads the next page, unless a
 * load is running or the last page is in.
 */
final class AddFriendRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AddFriendActivity activity;

	AddFriendRefreshListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		AddFriendActivity.loadFriends(activity);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.pendingLoad) {
			activity.listView.onRefreshComplete();
			return;
		}
		activity.pendingLoad = true;
		AddFriendActivity.loadFriends(activity);
	}
}
