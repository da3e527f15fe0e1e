/*
 * About screen: a web view with JavaScript on and scrollbars hidden loads the fixed about page
 * through its own client.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import fm.wawa.music.R;

/**
 * 关于页面
 * 
 */
public class IntroductionActivity extends BaseActivity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("关于乐听");
		setContentView(R.layout.activity_introduction);

		webView = (WebView) findViewById(R.id.webview);
		// 设置webview支持javascript脚本
		WebSettings settings = webView.getSettings();
		// Scripts in the about page only run with JavaScript turned on.
		settings.setJavaScriptEnabled(true);
		// 设置滚动条

		webView.setHorizontalScrollBarEnabled(false);

		webView.setVerticalScrollBarEnabled(false);

		webView.setWebViewClient(new IntroductionWebViewClient(this));

		webView.loadUrl("http://app.example/apps/about.html");
	}

}
