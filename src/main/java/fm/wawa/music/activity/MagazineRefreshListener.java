package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import fm.wawa.music.util.LogUtis;

/**
 * MagazineFragment's list: a pull down loads the first page again, a pull up the next one while
 * there is more.
 */
final class MagazineRefreshListener implements PullToRefreshBase.f<ListView> {
	final MagazineFragment fragment;

	MagazineRefreshListener(MagazineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.loadPage();
	}

	@Override
	public final void a() {
		if (fragment.hasMore) {
			fragment.loadPage();
		} else {
			fragment.listView.o();
			LogUtis.showTast(fragment.getActivity(), "到底啦！");
		}
	}
}
