/*
 * Keeps navigation inside the private activity's WebView: each requested URL is loaded into the
 * same view.
 */
package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivateWebViewClient extends WebViewClient {
	final PrivateActivity activity;

	PrivateWebViewClient(PrivateActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.loadUrl(url);

		// Returning true tells the WebView the load was handled here, so no other app is asked to
		// open the link.
		return true;
	}

	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
