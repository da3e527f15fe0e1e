/*
 * On pull-to-refresh, reloads the favorite articles for the activity's username.
 * FavoriteArticlesResponseHandler then ends the refresh on both success and failure.
 */
package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FavoriteArticlesRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final UserInfoFavoritesArticleActivity activity;

	FavoriteArticlesRefreshListener(UserInfoFavoritesArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadFavorites(activity.username);
	}
}
