package fm.wawa.music.activity;

import android.webkit.WebView;

/**
 * Runs the fragment's step after a page has finished; the stored WebView is not passed on.
 */
final class WebViewFragmentReloadTask implements Runnable {
    final WebViewFragment.FragmentWebViewClient bridge;
    private final WebView webView;

    WebViewFragmentReloadTask(WebViewFragment.FragmentWebViewClient bridge, WebView webView) {
        this.bridge = bridge;
        this.webView = webView;
    }

    @Override
    public final void run() {
        bridge.fragment.loadContent();
    }
}
