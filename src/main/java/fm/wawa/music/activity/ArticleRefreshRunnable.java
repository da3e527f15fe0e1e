package fm.wawa.music.activity;

/**
 * Posted by the page's onRefresh: loads the article's page again.
 */
final class ArticleRefreshRunnable implements Runnable {

	final ArticleJavaScriptInterface page;

	ArticleRefreshRunnable(ArticleJavaScriptInterface page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.loadUrl();
	}
}
