/*
 * Turns the favorite-articles response into the list UI. It ends the pull-to-refresh, unwraps each
 * favorite into an article array, installs a new ArticlesAdapter with a
 * FavoriteArticleItemClickListener, and writes the article count into the title view.
 */
package fm.wawa.music.activity;

import android.text.Html;

import fm.wawa.music.R;
import fm.wawa.music.adapter.ArticlesAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.List;

import org.apache.http.Header;

final class FavoriteArticlesResponseHandler extends
		HttpUtils.BaseHttpResponseHandler {
	final UserInfoFavoritesArticleActivity activity;

	FavoriteArticlesResponseHandler(UserInfoFavoritesArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, Object responseObject) {
		@SuppressWarnings("unchecked")
		List<Favorites<Article>> favorites = (List<Favorites<Article>>) responseObject;
		activity.favoritesList.onRefreshComplete();
		// An empty answer (a null list) leaves the previous adapter and title in place.
		if (favorites == null) {
			return;
		}
		// One article per favorite, in server order.
		int count = favorites.size();
		Article[] articles = new Article[count];
		for (int i = 0; i < count; i++) {
			Favorites<Article> f = favorites.get(i);
			articles[i] = f.getArticleModel();
		}
		// The third argument is true only when the viewed username is the logged-in user, so the
		// adapter knows whether these are the viewer's own favorites.
		activity.articlesAdapter = new ArticlesAdapter(activity, articles,
				Util.isLoginUser(activity, activity.username));
		activity.favoritesList.setAdapter(activity.articlesAdapter);
		activity.favoritesList
				.setOnItemClickListener(new FavoriteArticleItemClickListener(this));

		// userArticle_title receives the adapter's count, so 5 articles fill its placeholder with
		// 5. The result is parsed as HTML, so any markup in the resource is rendered rather than
		// shown as text.
		String title = String
				.format(activity.getResources().getString(
						R.string.userArticle_title),
						activity.articlesAdapter.getCount());
		activity.cacheTitleView.setText(Html.fromHtml(title));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable error, String content, Object responseObject) {
		// A failure ends the refresh and shows a toast; a pull down loads again.
		activity.favoritesList.onRefreshComplete();
		LogUtis.showTast(activity, "数据加载失败");
	}
}
