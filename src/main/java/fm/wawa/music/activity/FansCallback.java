package fm.wawa.music.activity;

import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.task.FansLoadCallback;
import fm.wawa.music.util.LogUtis;

import java.util.List;

/**
 * Puts the loaded fans in FansFragment's list in place of the ones shown.
 */
final class FansCallback implements FansLoadCallback {
	final FansFragment fragment;

	FansCallback(FansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(List<UserBeam> users) {
		fragment.listView.onRefreshComplete();
		fragment.items.clear();
		fragment.items.addAll(users);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(Throwable t) {
		fragment.listView.onRefreshComplete();
		// An answer that comes after the screen has gone shows no toast.
		if (fragment.isAdded())
			LogUtis.showTast(fragment.getActivity(), "数据加载失败");
	}
}
