/*
 * Exposes onRefresh to page JavaScript, which calls it off the UI thread, so the work is posted to
 * a Handler bound to the thread that built this object. loadUrl loads the article's URL only when
 * both the WebView and the article exist.
 */
package fm.wawa.music.activity;

import android.os.Handler;
import android.webkit.JavascriptInterface;

public class ArticleJavaScriptInterface {

	final ArticleFragment fragment;

	Handler mHandler;

	ArticleJavaScriptInterface(ArticleFragment f) {
		fragment = f;
		mHandler = new Handler();
	}

	protected void loadUrl() {
		if (fragment.webView != null && fragment.article != null) {
			fragment.webView.loadUrl(fragment.article.getArticleUrl());
		}
	}

	@JavascriptInterface
	public void onRefresh() {
		mHandler.post(new ArticleRefreshRunnable(this));
	}
}
