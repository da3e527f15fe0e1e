/*
 * Captures the generic type List<Article> at runtime so Gson can deserialize a JSON array of
 * articles.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Article;

import java.util.List;

final class ArticleListToken extends TypeToken<List<Article>>
{
	final FMFragment fragment;//外部类

	ArticleListToken(FMFragment fragment)
	{
		super();
		this.fragment=fragment;
	}
}
