/*
 * Connects a pull-to-refresh WebView to its WebViewFragment, so that each refresh gesture calls
 * the fragment's refreshContent, which holds the reload logic.
 */
package fm.wawa.music.activity;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class WebViewFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final WebViewFragment fragment;

    WebViewFragmentRefreshListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<WebView> refreshView) {
        refreshView.getRefreshableView();
        fragment.refreshContent();
    }
}
