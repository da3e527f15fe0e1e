package fm.wawa.music.activity;

import fm.wawa.music.beam.Album;

import java.util.List;

/**
 * Puts a loaded page into MagazineFragment's list: page 1 replaces what the list held, a later page
 * is added below. An empty page means there is no more.
 */
final class MagazinePageLoadListener implements MagazineLoadListener {
	final MagazineFragment fragment;

	MagazinePageLoadListener(MagazineFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onLoaded(int page, List<Album> albums) {
		fragment.listView.onRefreshComplete();
		if (page == 1) {
			fragment.items.clear();
		}
		if (albums.size() > 0) {
			fragment.items.addAll(albums);
			fragment.page = page + 1;
		}
		fragment.hasMore = albums.size() > 0;
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError() {
		fragment.listView.onRefreshComplete();
	}
}
