package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from the top reloads the whole list; the list pulls from the top only.
 */
final class FocusRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final FocusFragment fragment;

	FocusRefreshListener(FocusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		FocusFragment.loadFocus(fragment);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
