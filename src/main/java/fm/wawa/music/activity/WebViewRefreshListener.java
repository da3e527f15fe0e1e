/*
 * Reloads WebViewActivity content on pull-to-refresh: each refresh gesture hands the library's
 * inner WebView to the activity's loadWebContent.
 */
package fm.wawa.music.activity;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class WebViewRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final WebViewActivity activity;

    WebViewRefreshListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<WebView> refreshView) {
        activity.loadWebContent(refreshView.getRefreshableView());
    }
}
