package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
  final HelpActivity activity;

  HelpWebViewClient(HelpActivity paramHelpActivity) {
    this.activity = paramHelpActivity;
  }

  public final void onPageFinished(WebView paramWebView, String paramString) {
    super.onPageFinished(paramWebView, paramString);
  }

  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }

  /**
   * Returning true keeps every link inside this WebView instead of handing it to another app.
   */
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
    paramWebView.loadUrl(paramString);
    return true;
  }
}
