package fm.wawa.music.activity;

import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.task.FriendLoader;
import fm.wawa.music.util.LogUtis;

import java.util.Arrays;

/**
 * Shows a loaded page: page 1 replaces the list, a later page is appended; only a full page lets
 * the next load ask for the page after it.
 */
final class AddFriendLoader implements FriendLoader {
	final AddFriendActivity activity;

	AddFriendLoader(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(UserInfo[] users) {
		activity.listView.onRefreshComplete();
		if (activity.page == 1) {
			activity.items.clear();
		}
		activity.items.addAll(Arrays.asList(users));
		// A short page is the last one: pendingLoad then stays set, so no further page is asked.
		activity.pendingLoad = users.length < activity.pageSize;
		if (!activity.pendingLoad) {
			activity.page++;
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(Throwable t) {
		// pendingLoad stays as it is, so a failed page is asked again only by a pull from the top.
		activity.listView.onRefreshComplete();
		LogUtis.showTast(activity, "数据加载失败");
	}
}
