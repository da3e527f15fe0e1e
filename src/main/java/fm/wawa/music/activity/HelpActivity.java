/*
 * Help screen: a web view with JavaScript on and scrollbars off loads the help list page through
 * its own client, and rightClick opens the feedback screen.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import fm.wawa.music.R;

/**
 * 帮助与反馈
 */
public class HelpActivity extends BaseActivity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("乐听");
		setContentView(R.layout.activity_introduction);

		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// 设置滚动条

		webView.setHorizontalScrollBarEnabled(false);

		webView.setVerticalScrollBarEnabled(false);

		webView.setWebViewClient(new HelpWebViewClient(this));

		// The category id in the query string fixes which help list the page shows.
		webView.loadUrl("http://app.example/CmsSite/a/cms/article/helplist?category.id=520");
	}

	
	public void rightClick(View v){
		FeedBackActivity.start(this);
	}

}
