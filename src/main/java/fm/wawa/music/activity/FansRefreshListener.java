package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from the top reloads the whole list; the list pulls from the top only.
 */
final class FansRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final FansFragment fragment;

	FansRefreshListener(FansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		FansFragment.loadFans(fragment);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
