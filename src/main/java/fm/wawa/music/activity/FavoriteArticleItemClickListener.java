/*
 * Opens a tapped favorite article in ArticleShowActivity. It passes the article's title, its id
 * converted to a string, and a fresh category carrying the content and talent page URL prefixes.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.ArticleCategory;

final class FavoriteArticleItemClickListener implements
		AdapterView.OnItemClickListener {
	final FavoriteArticlesResponseHandler parent;
	
	FavoriteArticleItemClickListener(FavoriteArticlesResponseHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The list position is shifted down by two before reading the adapter, so position 2 opens
		// article 0.
		Article article = (Article) this.parent.activity.articlesAdapter
				.getItem(position - 2);
		ArticleCategory category = new ArticleCategory();
		category.setContenturl("http://music.example/app/content.html?");
		category.setDrcontent("http://music.example/app/talent.html?");
		ArticleShowActivity.start(
				this.parent.activity, article.getTitle(),
				""+article.getId(),
				category);
	}
}
