package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import fm.wawa.music.util.LogUtis;

/**
 * MagazineFragment's list: a pull down loads the first page again, a pull up the next one while
 * there is more.
 */
final class MagazineRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MagazineFragment fragment;

	MagazineRefreshListener(MagazineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.loadPage();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.hasMore) {
			fragment.loadPage();
		} else {
			fragment.listView.onRefreshComplete();
			LogUtis.showTast(fragment.getActivity(), "到底啦！");
		}
	}
}
