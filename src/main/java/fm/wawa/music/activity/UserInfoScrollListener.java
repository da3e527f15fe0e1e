/*
 * Shows the pinned list header once the first visible position is 2 or more, and hides it at
 * positions 0 and 1. Scroll state changes are ignored.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AbsListView;

final class UserInfoScrollListener implements AbsListView.OnScrollListener {
	final UserInfoActivity activity;

	UserInfoScrollListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view.getFirstVisiblePosition() >= 2) {
			activity.listHeaderView.setVisibility(View.VISIBLE);
		} else {
			activity.listHeaderView.setVisibility(View.GONE);
		}
	}
}
