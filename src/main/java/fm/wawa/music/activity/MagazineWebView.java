/*
 * Shows the page for one album, which arrives as a Serializable extra in the launching Intent, and
 * lets the page's script call back into the app. onCreate reads the album and titles the screen
 * with its name. It then registers a bridge object as javaObject and loads the URL that Util
 * builds from the album id. Bridge methods run off the UI thread, so each one posts a runnable to
 * the activity's Handler.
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
import fm.wawa.music.beam.Album;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.FacePopup;

/**
 * 显示杂志的具体内容
 */
public class MagazineWebView extends WebViewActivity{
	
	FacePopup popup;
	
	Album album;
	public static void launch(Context context, Album album) {
		Intent intent = new Intent(context, MagazineWebView.class);
		intent.putExtra("album", album);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.slide_right_in, 0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The album must be present, since its name and id are used right away; it is read before
		// the page loads because the URL needs the id.
		album = (Album) getIntent().getSerializableExtra("album");
		setTitleText(album.getName());
		addJsInterface(new JavaScriptInterface(), "javaObject");
		loadWebContent(webView.getRefreshableView());
	}

	@Override
	public final void configureWebView(WebView webView) {
	}

	@Override
	public final void loadWebContent(WebView webView) {
		webView.loadUrl(Util.getUrlByUidId(this, "http://magazine-host.example/apps/vol_commit.html?", album.getId() + ""));
	}

	void showInputPopup() {
		// An open popup is dismissed before being replaced, so two input popups never show at
		// once.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		popup = new FacePopup(this, webView, album);
		popup.setFocusable(true);
		// Resize mode with the keyboard always visible keeps the input field above the keyboard.
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popup.focusInput();
	}
	
	/**
	 * 供网页中的 JavaScript 调用的接口
	 */
	public class JavaScriptInterface {
		/**
		 * Gives the runnables that receive this bridge a way back to the activity.
		 */
		final MagazineWebView magazineWebView = MagazineWebView.this;

		JavaScriptInterface() {}

		@JavascriptInterface
		public void onToast(String msg) {
			handler.post(new MagazineToastRunnable(this, msg));
		}

		@JavascriptInterface
		public void onUserInfo(String uid) {
			handler.post(new MagazineUserProfileRunnable(this, uid));
		}

		@JavascriptInterface
		public void onReply() {
			handler.post(new MagazineLoginRunnable(this));
		}
	}
    
	
	/**
	 * Created during construction, so it posts to the thread that built the activity.
	 */
	private Handler handler = new Handler();
	
}
