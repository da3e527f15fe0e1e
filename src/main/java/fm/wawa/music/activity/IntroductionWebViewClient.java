/*
 * Makes IntroductionActivity's WebView open every link itself: shouldOverrideUrlLoading loads the
 * URL into the given view and returns true. The page start and finish callbacks add nothing beyond
 * the WebViewClient defaults.
 */
package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class IntroductionWebViewClient extends WebViewClient{
	  final IntroductionActivity activity;

	  IntroductionWebViewClient(IntroductionActivity activity) {
	    this.activity = activity;
	  }

	  public final void onPageFinished(WebView view, String url) {
	    super.onPageFinished(view, url);
	  }

	  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
	    super.onPageStarted(view, url, favicon);
	  }

	  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
	    view.loadUrl(url);
	    return true;
	  }
	}
