package fm.wawa.music.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import fm.wawa.music.R;

/**
 * Base of the web tabs: a layout holding a pull-to-refresh web view (R.id.webview) with JavaScript on.
 * Subclasses load their page in refreshContent (at start and on each pull); loadContent runs once a
 * page has finished.
 */
public abstract class WebViewFragment extends Fragment {

	PullToRefreshWebView pullToRefresh;
	WebView webView;
	private Handler handler = new Handler();

	/** The layout of the tab; it holds the pull-to-refresh web view R.id.webview. */
	abstract int getLayoutId();

	/** Loads the page. */
	abstract void refreshContent();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		pullToRefresh = (PullToRefreshWebView) view.findViewById(R.id.webview);
		webView = pullToRefresh.getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new FragmentWebViewClient());
		pullToRefresh.setOnRefreshListener(new WebViewFragmentRefreshListener(this));
		return view;
	}

	/** The page has finished: a pull's refresh ends. */
	void loadContent() {
		pullToRefresh.onRefreshComplete();
	}

	class FragmentWebViewClient extends WebViewClient {
		final WebViewFragment fragment = WebViewFragment.this;

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			handler.post(new WebViewFragmentReloadTask(this, view));
		}
	}
}
