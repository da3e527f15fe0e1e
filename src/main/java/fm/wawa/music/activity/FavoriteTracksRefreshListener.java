/*
 * On pull-to-refresh, reloads the favorite tracks for the activity's username.
 * FavoriteTracksResponseHandler then ends the refresh animation on both success and failure.
 */
package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FavoriteTracksRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final UserInfoFavoritesTrackActivity activity;

	FavoriteTracksRefreshListener(UserInfoFavoritesTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadFavoriteTracks(activity.username);
	}
}
