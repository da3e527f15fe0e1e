/*
 * Gson type token describing a List of Favorites of Article, so deserialization keeps the element
 * types that the response handler casts to.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.Favorites;

import java.util.List;

final class FavoriteArticlesTypeToken extends
		TypeToken<List<Favorites<Article>>> {
	final UserInfoFavoritesArticleActivity activity;

	FavoriteArticlesTypeToken(UserInfoFavoritesArticleActivity activity) {
		super();
		this.activity = activity;
	}
}
