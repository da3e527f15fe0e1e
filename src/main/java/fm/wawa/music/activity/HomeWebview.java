package fm.wawa.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

/**
 * 乐人
 * 
 */
public class HomeWebview extends WebViewActivity {

	private String url;

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, HomeWebview.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		showPlayButton();
		// Added before the first load so the page can call javaObject.onItemClick right away.
		addJsInterface(new JavaScriptInterface(), "javaObject");
		loadWebContent(webView.getRefreshableView());
	}

	@Override
	public final void configureWebView(WebView webView) {
		setTitleText("乐人");
	}

	@Override
	public final void loadWebContent(WebView view) {
		String urlByUidId = Util.getUrlByUidId(this, url, "");
		LogUtis.log("+++++++++++++++" + urlByUidId);
		view.loadUrl(urlByUidId);
	}

	public class JavaScriptInterface {
		final HomeWebview homeWebview = HomeWebview.this;
		/**
		 * Every item opened from this page carries this fixed category 543.
		 */
		ArticleCategory category = new ArticleCategory(543, "乐人", 
				"http://app.example/apps/musician.html?", 
				"http://app.example/apps/content_543.html?", 
				"http://app.example/apps/talent_detail.html?", 
				"http://app.example/apps/talent_list.html?"
				);

		JavaScriptInterface() {
		}

		@JavascriptInterface 
		public void onItemClick(String param) {
			// JavaScript calls arrive on a WebView background thread; handler, created with the
			// activity on the main thread, moves the activity start there.
			handler.post(this.new ArticleShowRunnable(param));
		}
		
		private class ArticleShowRunnable implements Runnable {
			String param;

			public ArticleShowRunnable(String param) {
				this.param = param;
			}
			@Override
			public void run() {
				// param holds five or more '&'-separated fields: int, text, text, int, int, e.g.
				// "12&a&b&3&4"; field 0 is the article's id, field 1 its title. Fewer fields are
				// ignored.
				if(param != null){
					String[] fields = param.split("&");
					if(fields != null && fields.length >= 5){
						ArticleShowActivity.start(HomeWebview.this, fields[1], fields[0], category);
					}
				}
				
			}

		}
	}
	private Handler handler = new Handler();
	@Override
	public void onResume() {
		super.onResume();
		// Rechecked on every resume so the play button matches the player after returning.
		if(WawaApplication.getInstance().getPlaybackController().isPlaying()){
			setPlaySelected();
		}
		else{
			clearPlaySelected();
		}
	}
	
}
