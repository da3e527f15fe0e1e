package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivateWebViewClient extends WebViewClient {
	final PrivateActivity activity;

	PrivateWebViewClient(PrivateActivity paramPrivateActivity) {
		this.activity = paramPrivateActivity;
	}

	/**
	 * Loading the URL here and returning true keeps links inside this WebView.
	 */
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		paramWebView.loadUrl(paramString);

		return true;
	}

	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
	}

	public void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
	}
}
