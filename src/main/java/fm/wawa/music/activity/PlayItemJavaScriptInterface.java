/*
 * Calls made by the list page's JavaScript. Each one posts a runnable to the fragment's handler,
 * so the work runs on the handler's thread instead of the JavaScript bridge thread.
 */
package fm.wawa.music.activity;

import android.webkit.JavascriptInterface;

public class PlayItemJavaScriptInterface {
    final PlayItemListFragment fragment;

    PlayItemJavaScriptInterface(PlayItemListFragment f) {
        this.fragment = f;
    }

    @JavascriptInterface
    public void onItemClick(final String url) {
        this.fragment.handler.post(new JsItemClickRunnable(this, url));
    }

    @JavascriptInterface
    public void onRefresh() {
        this.fragment.handler.post(new JsRefreshRunnable(this));
    }
}
