/*
 * Shows the terms of use and privacy policy page in a WebView with JavaScript enabled and both
 * scroll bars hidden, and hands page navigation to a PrivateWebViewClient bound to this activity.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import fm.wawa.music.R;

public class PrivateActivity extends BaseActivity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("使用条款和隐私政策");
		setContentView(R.layout.activity_introduction);

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false); // 滚动条水平不显示
		webView.setVerticalScrollBarEnabled(false); // 滚动条垂直不显示
		webView.setWebViewClient(new PrivateWebViewClient(this));
		webView.loadUrl("http://music.example/app_item.html");
	}
	
	
	public static void start(Context context)
	{
	    Intent intent = new Intent(context, PrivateActivity.class);
	    // With CLEAR_TOP, if this activity is already in the task, the activities above it are
	    // closed and no second copy is stacked.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    context.startActivity(intent);
	}
}
