package fm.wawa.music.activity;

/**
 * Posted by the page's onRefresh: loads the article's page again.
 */
final class ArticleFragment$RefreshRunnable implements Runnable {

	final ArticleFragment$JavaScriptInterface page;

	ArticleFragment$RefreshRunnable(ArticleFragment$JavaScriptInterface page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.loadUrl();
	}
}
