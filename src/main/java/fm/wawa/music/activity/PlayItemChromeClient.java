package fm.wawa.music.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fm.wawa.music.util.LogUtis;

/**
 * The list page's JavaScript alerts are logged and confirmed, so the page never waits on a dialog.
 */
final class PlayItemChromeClient extends WebChromeClient {
	final PlayItemListFragment fragment;

	PlayItemChromeClient(PlayItemListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
		LogUtis.log(message);
		result.confirm();
		return true;
	}
}
