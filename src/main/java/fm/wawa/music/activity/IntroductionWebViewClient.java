package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class IntroductionWebViewClient extends WebViewClient{
	  final IntroductionActivity activity;

	  IntroductionWebViewClient(IntroductionActivity paramIntroductionActivity) {
	    this.activity = paramIntroductionActivity;
	  }

	  /**
	   * Both page hooks only delegate to WebViewClient and add no behaviour.
	   */
	  public final void onPageFinished(WebView paramWebView, String paramString) {
	    super.onPageFinished(paramWebView, paramString);
	  }

	  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
	    super.onPageStarted(paramWebView, paramString, paramBitmap);
	  }

	  /**
	   * Returning true keeps every link inside this WebView rather than passing it to another app.
	   */
	  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
	    paramWebView.loadUrl(paramString);
	    return true;
	  }
	}
