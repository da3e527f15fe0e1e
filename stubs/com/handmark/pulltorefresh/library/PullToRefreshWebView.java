/*
 * Stand-in for the pull-to-refresh library's PullToRefreshWebView (com.handmark.pulltorefresh.library): a
 * PullToRefreshBase around a WebView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		WebView webView = new WebView(context, attrs);
		// the id in attrs is this view's
		webView.setId(View.NO_ID);
		return webView;
	}
}
