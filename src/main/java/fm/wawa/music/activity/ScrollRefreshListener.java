package fm.wawa.music.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * FavoritesFragment's pull to refresh: loads the favourites again; the load adds only new ones
 * and ends the refresh.
 */
final class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final FavoritesFragment fragment;

	ScrollRefreshListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadData();
	}
}
