package fm.wawa.music.activity;

import android.widget.AbsListView;

/**
 * Scrolling to the last row loads the next page, one load at a time.
 */
final class AddFriendScrollListener implements AbsListView.OnScrollListener {
	final AddFriendActivity activity;

	AddFriendScrollListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!activity.pendingLoad && !activity.items.isEmpty()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			activity.pendingLoad = true;
			AddFriendActivity.loadFriends(activity);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
