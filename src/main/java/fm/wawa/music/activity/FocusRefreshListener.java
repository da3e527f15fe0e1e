package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from the top reloads the whole list; the list pulls from the top only.
 */
final class FocusRefreshListener implements PullToRefreshBase.f<ListView> {
	final FocusFragment fragment;

	FocusRefreshListener(FocusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(PullToRefreshBase<ListView> refreshView) {
		FocusFragment.loadFocus(fragment);
	}

	@Override
	public final void a() {
	}
}
