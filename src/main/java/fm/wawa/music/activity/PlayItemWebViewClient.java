package fm.wawa.music.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page that fails to load is replaced by the bundled error page, as an offline load is.
 */
final class PlayItemWebViewClient extends WebViewClient {
	final PlayItemListFragment fragment;

	PlayItemWebViewClient(PlayItemListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		webView.loadUrl("file:///android_asset/waplay/error.html");
	}
}
