/*
 * Calls configureWebView on the WebViewActivity reached through the ActivityWebViewClient's
 * activity field, using the WebView stored at construction.
 */
package fm.wawa.music.activity;

import android.webkit.WebView;

final class WebViewLoadTask implements Runnable {
    final WebViewActivity.ActivityWebViewClient bridge;
    private final WebView webView;

    WebViewLoadTask(WebViewActivity.ActivityWebViewClient bridge, WebView webView) {
        this.bridge = bridge;
        this.webView = webView;
    }

    @Override
    public final void run() {
        bridge.activity.configureWebView(webView);
    }
}
