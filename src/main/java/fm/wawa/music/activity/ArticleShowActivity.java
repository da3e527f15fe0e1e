/*
 * Shows one article in a web view whose URL is built from the article category's content URL and
 * the article id, and lets the page call back into the app through a bridge named "javaObject".
 * Every bridge callback except onMore posts a task to a handler created on the main thread. The
 * static helpers below do the UI work for those tasks through the activity passed in. The page's
 * article data lives in jsObject: sharing, the comment popup and statistics read it directly,
 * while configureWebView falls back to the page title while it is null.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.beam.JSObject;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.dialog.ArticleDialog;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.stats.Statistics;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.CommentFacePopup;

import java.net.URLDecoder;

public class ArticleShowActivity extends WebViewActivity{

	private String articleId;
	JSObject jsObject;
    CommentFacePopup popup;
    /**
     * Created during construction on the main thread, so tasks posted here run on that thread even
     * though bridge methods are called from the WebView's own thread.
     */
    private Handler handler = new Handler();
    /**
     * Starts true and is only cleared through disableFirstLoad.
     */
    boolean firstLoad = true;
    ArticleCategory category;
    /**
     * Built once and handed to every CommentFacePopup this activity creates, so all popups report
     * to the same listener.
     */
    CommentFacePopup.CommentFaceCallback popupListener=new ArticleShowCallback(this);   
    /** Told of the page's article data; nothing sets one. */
    ArticleDataCallback callback;

    interface ArticleDataCallback {
    	void onArticleData(JSObject jsObject);
    }

    
    /**
     * The context must be an Activity, because after the screen starts it is cast to apply the
     * slide-in transition. The title extra is stored, but this class does not read it back.
     */
    public static void start(Context context,String title,String id,ArticleCategory category){
    	Intent intent = new Intent(context,ArticleShowActivity.class);
    	intent.putExtra("id", id);
    	intent.putExtra("title", title);
    	intent.putExtra("category", category);
    	context.startActivity(intent);
    	((Activity)context).overridePendingTransition(R.anim.slide_right_in, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Both extras must be read before loadWebContent, which builds the URL from category and
    	// articleId; that call fails if the category extra is missing.
    	articleId = getIntent().getStringExtra("id");
    	category = (ArticleCategory) getIntent().getSerializableExtra("category");
    	showPlayButton();
    	// Registered before the page loads, so its scripts can see javaObject on this first load.
    	addJsInterface(new JavaScriptInterface(),"javaObject");
    	loadWebContent(webView.getRefreshableView());
    }

    static void disableFirstLoad(ArticleShowActivity activity) {
    	activity.firstLoad = false;
    }

    /**
     * Replaces the playlist of the app-wide player, then starts playback.
     */
    static void playPlaylist(ArticleShowActivity activity, Playlist playlist) {
    	MusicPlayer controller = WawaApplication.getInstance().getPlaybackController();
    	controller.setPlaylist(playlist);
    	controller.play();
    }

    /**
     * Copies the passed object's fields into a new Article, but the category type comes from the
     * activity's own jsObject. The image is URL-decoded first, so "a%2Fb+c" becomes "a/b c".
     */
    static void shareArticle(ArticleShowActivity activity, JSObject object) {
    	Article article = new Article();
    	article.setTitle(object.getTitle());
    	article.setDescription(object.getDescription());
    	article.setId(object.getId());
    	article.setImage(URLDecoder.decode(object.getImage()));
    	article.setCTtype(activity.jsObject.getClassname());
    	Util.shareArticle(activity, article);
    }

    /**
     * Uses the same field copy as shareArticle, without the type, and shows the result in an
     * ArticleDialog.
     */
    static void showArticleDialog(ArticleShowActivity activity, JSObject object) {
    	Article article = new Article();
    	article.setTitle(object.getTitle());
    	article.setDescription(object.getDescription());
    	article.setId(object.getId());
    	article.setImage(URLDecoder.decode(object.getImage()));
    	new ArticleDialog(activity, article).show();
    }

    /**
     * A popup still on screen is dismissed first, so at most one comment popup exists; a fresh one
     * is then anchored to the bottom centre of the window.
     */
    static void showCommentPopup(ArticleShowActivity activity) {
    	if (activity.popup != null && activity.popup.isShowing()) {
    		activity.popup.dismiss();
    	}
    	activity.popup = new CommentFacePopup(activity, activity.webView, activity.jsObject, activity.popupListener);
    	activity.popup.setFocusable(true);
    	// Making the popup focusable and the soft input always visible opens the keyboard with it
    	// and resizes the layout around it.
    	activity.popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    	activity.popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    	// Called after showAtLocation, once the popup is on screen.
    	activity.popup.focusInput();
    }
    
	public class JavaScriptInterface{
		/**
		 * Lets posted tasks reach the activity through the interface object they are given.
		 */
		final ArticleShowActivity activity = ArticleShowActivity.this;

		JavaScriptInterface() {}
	
		@JavascriptInterface
		public void onItemClick(String type,String id){
			handler.post(new JsShowDarenDetailTask(this,id));
		}

		@JavascriptInterface
		public void onDarenClick(String id){
			handler.post(new JsShowDarenDetailByIdTask(this,id));
		}

		@JavascriptInterface
		public void onBuy(String itemId){
			handler.post(new JsBuyTask(this,itemId));
		}
	
		/**
		 * Sends the page article's id to Statistics as a string, so jsObject must already be set.
		 */
		protected final void reportArticleId()
		{
			Statistics.hitDaogou(jsObject.getId()+"");
		}

		@JavascriptInterface
		public void onPlay() {
			handler.post(new JsArticlePlayTrackTask(this));
		}
		
		@JavascriptInterface
		public void onDownload(String footprint){
			handler.post(new JsOpenUrlTask(this,footprint));
		}
		
		@JavascriptInterface
		public void onUserInfo(String name){
			handler.post(new JsOpenUserInfoTask(this,name));
		}


		@JavascriptInterface
		public void onToast(String content){
			handler.post(new JsToastTask(this,content));
		}
		
		@JavascriptInterface
		public void onLoadFinished(String data) {
			handler.post(new JsParseStateTask(this,data));
		}

		@JavascriptInterface
		public void onImageClick(String url) {
			handler.post(new JsOpenGalleryTask(this,url));
		}
		
		@JavascriptInterface
		public void onShare() {
			handler.post(new JsLoginGatedTask(this));
		}

		@JavascriptInterface
		public void onShareToOutside() {
			handler.post(new JsNetworkCheckedTask(this));
		}

		@JavascriptInterface
		public void onReply() {
			handler.post(new JsLoginGatedCollectTask(this));
		}

		/**
		 * Unlike the other callbacks, this opens HomeWebview directly instead of posting to the
		 * handler.
		 */
		@JavascriptInterface
		public void onMore(){
			HomeWebview.start(ArticleShowActivity.this, "http://music-app.example/apps/musician.html?");
		}
	}

	
	@Override
	public final void loadWebContent(WebView webView) {
		// Util.getUrlByUidId combines the category's content URL with the article id, and the
		// result is also logged.
		String url = Util.getUrlByUidId(this,category.getContenturl(), articleId);
		webView.loadUrl(url);
    	LogUtis.log(url);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public final void configureWebView(WebView webView) {
		// Prefers the category name from the page's data and uses the web page title until that
		// data exists.
		if(jsObject != null){
			setTitleText(jsObject.getClassname());
		}else{
			setTitleText(webView.getTitle());
		}
	}
	
	
	  @Override
	    public void onResume() {
	    	 super.onResume();
		    // Resyncs the play button's selected state each time the screen returns, since
		    // playback may have started or stopped elsewhere.
		    if(WawaApplication.getInstance().getPlaybackController().isPlaying()){
	    		this.setPlaySelected();
	    	}else{
	    		this.clearPlaySelected();
	    	}
	    }
	    
}
