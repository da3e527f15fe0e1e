package fm.wawa.music.activity;

import fm.wawa.music.beam.Article;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.task.LoadTask;

final class ArticleLoadCallback implements LoadTask.Callback<Article[]> {

	final ArticleFragment fragment;

	ArticleLoadCallback(ArticleFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Takes the server's copy of the article when the list holds it, fills the header (a selected
	 * like button: the article is among the user's favourites) and enables its buttons.
	 */
	@Override
	public void onSuccess(Article[] items) {
		for (Article item : items) {
			if (item.getId() == fragment.article.getId()) {
				fragment.article = item;
			}
		}
		fragment.title.setText(fragment.article.getTitle());
		Util.displayImage(fragment.avatar, fragment.article.getImage());
		fragment.likeButton.setSelected(fragment.article.isColleced());
		ArticleFragment.enableButtons(fragment);
	}
}
