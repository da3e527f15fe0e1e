/*
 * Loads a page whose URL comes from the intent, extended with the given id by Util.getUrlByUidId,
 * and shows a play button kept in step with the app's player on every resume. Page scripts reach
 * the app through a "javaObject" bridge whose three callbacks post tasks to a handler created on
 * the main thread, because bridge calls arrive on the WebView's own thread. The title shown is the
 * one passed in, or the page's title when none was given.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.util.Util;

public class DarenDetailActivity extends WebViewActivity {

	private String articleId;
	private String title;
	private String url;
	ArticleCategory category;
    private Handler handler = new Handler();

	/**
	 * The context must be an Activity, since it is cast to apply the slide-in transition.
	 */
	public static void start(Context context,String title,String id,String url,ArticleCategory category) {
		Intent intent = new Intent(context,DarenDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("category", category);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read before loadWebContent, which needs url and articleId.
		articleId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		category = (ArticleCategory) getIntent().getSerializableExtra("category");
		showPlayButton();
		addJsInterface(new JavaScriptInterface(),"javaObject");
		loadWebContent(webView.getRefreshableView());
	}
	

	
	public class JavaScriptInterface {
		/**
		 * Posted tasks reach the activity through this field.
		 */
		final DarenDetailActivity activity = DarenDetailActivity.this;

		JavaScriptInterface() {}
		
		@JavascriptInterface
		public void onItemClick(String type,String id){
			handler.post(new DarenArticleRunnable(this,id));
		}
		
		@JavascriptInterface
		public void onDarenClick(String id){
			handler.post(new DarenDetailRunnable(this,id));
		}
		
		@JavascriptInterface
		public void onToast(String content){
			handler.post(new ShowToastRunnable(this,content));
		}
	}



	@Override
	public final void loadWebContent(WebView webView) {
		// getUrlByUidId combines the passed url with the article id, and the result is logged.
		String newUrl = Util.getUrlByUidId(this, url, articleId);
		webView.loadUrl(newUrl);
    	LogUtis.log(newUrl);
	}
	@Override
	public final void configureWebView(WebView webView) {
		// When StringUtils.isEmpty reports the title extra as empty, the page's own title is used
		// instead.
		if(StringUtils.isEmpty(title)){
			setTitleText(webView.getTitle());
		}else{
			setTitleText(title);
		}
	}
	
	 @Override
	    public void onResume() {
	    	 super.onResume();
		    // Resyncs the play button's selected state with the player each time the screen
		    // returns.
		    if(WawaApplication.getInstance().getPlaybackController().isPlaying()){
	    		this.setPlaySelected();
	    	}else{
	    		this.clearPlaySelected();
	    	}
	    }
	
	

}
