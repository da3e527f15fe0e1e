/*
 * Loads a URL passed in the intent into a web view and exposes a "javaObject" bridge whose three
 * callbacks each post a task to a main-thread handler. showBuyPopup is the static UI helper for
 * those tasks; it keeps at most one BuyPopup on screen with the keyboard raised. The title follows
 * the page's own title.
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
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.widget.BuyPopup;

public class BuyActivity extends WebViewActivity {

	private String url;
	BuyPopup buyPopup;
    /**
     * Built on the main thread during construction, so tasks posted from bridge calls run there.
     */
    private Handler handler = new Handler();

    /**
     * The context must be an Activity, since it is cast to apply the slide-in transition.
     */
    public static void start(Context context,String url) {
    	Intent intent = new Intent(context, BuyActivity.class);
    	intent.putExtra("url", url);
    	context.startActivity(intent);
    	((Activity)context).overridePendingTransition(R.anim.slide_right_in, 0);
    }

	public class JavaScriptInterface {
		final BuyActivity activity = BuyActivity.this;

		JavaScriptInterface() {}
		
		@JavascriptInterface
		public void onToast(String content){
			handler.post(new JsBuyToastTask(this,content));
		}
		
		@JavascriptInterface
		public void onUserInfo(String name){
			handler.post(new JsBuyUserInfoTask(this,name));
		}

		@JavascriptInterface
		public void onReply(String itemId){
			handler.post(new JsBuyLoginGatedTask(this,itemId));
		}
		
	}
	
    @Override
    public void onCreate(Bundle state) {
            super.onCreate(state);
            url = getIntent().getStringExtra("url");
            // Registered before loadWebContent, so the page's scripts see javaObject on the first
            // load.
            addJsInterface(new JavaScriptInterface(),"javaObject");
    		loadWebContent(webView.getRefreshableView());
    }
    
	@Override
	public final void loadWebContent(WebView view) {
		// The url extra is loaded as given, with no id appended.
		view.loadUrl(url);
    	LogUtis.log(url);
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public final void configureWebView(WebView view) {
			setTitleText(view.getTitle());
	}

	static void showBuyPopup(BuyActivity activity, String itemId) {
		// A popup still showing is dismissed first, so a new item id replaces the old popup rather
		// than stacking on it.
		if (activity.buyPopup != null && activity.buyPopup.isShowing()) {
			activity.buyPopup.dismiss();
		}
		activity.buyPopup = new BuyPopup(activity, activity.webView, itemId);
		activity.buyPopup.setFocusable(true);
		// Making the popup focusable with an always-visible soft input raises the keyboard and
		// resizes the layout around the popup.
		activity.buyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		activity.buyPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Input is opened only after showAtLocation has put the popup on screen.
		activity.buyPopup.showInput();
	}
}
