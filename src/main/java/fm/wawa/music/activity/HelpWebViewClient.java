/*
 * Keeps link navigation inside HelpActivity's WebView. Every requested URL is loaded into the same
 * view, and true is returned so no other handler opens it.
 */
package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
  final HelpActivity activity;

  HelpWebViewClient(HelpActivity activity) {
    this.activity = activity;
  }

  /**
   * The page start and finish hooks only defer to WebViewClient.
   */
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
