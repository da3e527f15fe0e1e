/*
 * Opens an article from a push message. The category id string is parsed to an int and looked up
 * in ArticleCategories. The resulting category goes with the article's title and id to
 * ArticleShowActivity.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;

import fm.wawa.music.ArticleCategories;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.ArticleCategory;

final class PushMessageArticleClickListener implements android.view.View.OnClickListener {
    private final Article article;
    private final Activity activity;
    final PushMessageDetails details;

    PushMessageArticleClickListener(PushMessageDetails details, Article article, Activity activity) {
    	this.details = details;
        this.article = article;
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Integer.parseInt throws NumberFormatException for a non-numeric id, so the category id
        // must be a decimal number such as 543.
        int categoryId = Integer.parseInt(article.getCategory().getId());
        ArticleCategory category = ArticleCategories.categories.get(categoryId);
        // Unknown categories fall back to the default musician category
        if (category == null) {
            // The fallback uses id 543 and four page address prefixes, each ending in a question
            // mark.
            category = new ArticleCategory(543, "\u4E50\u4EBA", "http://radio.example/apps/musician.html?", "http://radio.example/apps/content_543.html?", "http://radio.example/apps/talent_detail.html?", "http://radio.example/apps/talent_list.html?");
        }
        ArticleShowActivity.start(activity, article.getTitle(), String.valueOf(article.getId()), category);
    }
}
