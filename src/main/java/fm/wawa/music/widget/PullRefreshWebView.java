package fm.wawa.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * Pull-to-refresh web view of the web screens; the reply popups add a posted comment to the page
 * through getWebView.
 */
public class PullRefreshWebView extends PullToRefreshWebView {

	public PullRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebView getWebView() {
		return getRefreshableView();
	}
}
