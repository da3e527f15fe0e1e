/*
 * Opens a clicked article in the article screen under a fixed category.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.ArticleCategory;

final class ArticleClickListener implements View.OnClickListener
{
	final FMFragment fragment;//外部类
	private final Article article;
	
	ArticleClickListener(FMFragment fragment,Article article)
	{
		this.fragment=fragment;
		this.article=article;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Category 543 is built here with four fixed page address prefixes, so every article
		// opened from this listener uses the same category.
		ArticleCategory category = new ArticleCategory(543, "乐人", "http://music.example/apps/list.html?", "http://music.example/apps/content_543.html?",
			"http://music.example/apps/talent_detail.html?", "http://music.example/apps/talent_list.html?");
        // The numeric id becomes a string by concatenation, e.g. 12 gives "12".
        ArticleShowActivity.start(fragment.getActivity(), article.getTitle(), article.getId()+"",category);
	}

}
