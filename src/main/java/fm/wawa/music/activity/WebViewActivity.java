package fm.wawa.music.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fm.wawa.music.R;
import fm.wawa.music.widget.PullRefreshWebView;

/**
 * Base of the web screens: a pull-to-refresh web view with JavaScript on. Subclasses load their page
 * in loadWebContent (at start and on each pull) and set themselves up from the loaded page in
 * configureWebView (the title, for instance), which runs after every page has finished.
 */
public abstract class WebViewActivity extends BaseActivity {

	PullRefreshWebView webView;
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (PullRefreshWebView) findViewById(R.id.webview);
		WebView view = webView.getRefreshableView();
		view.getSettings().setJavaScriptEnabled(true);
		view.setWebViewClient(new ActivityWebViewClient());
		webView.setOnRefreshListener(new WebViewRefreshListener(this));
	}

	/** Lets the page call the methods of object as window.name. */
	protected void addJsInterface(Object object, String name) {
		webView.getRefreshableView().addJavascriptInterface(object, name);
	}

	/** The PLAY button the web screens show opens the player, as on MagazineActivity. */
	@Override
	public void onRightClick(View v) {
		PlayerActivity.start(this);
	}

	public abstract void loadWebContent(WebView webView);

	public abstract void configureWebView(WebView webView);

	class ActivityWebViewClient extends WebViewClient {
		final WebViewActivity activity = WebViewActivity.this;

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			webView.onRefreshComplete();
			handler.post(new WebViewLoadTask(this, view));
		}
	}
}
