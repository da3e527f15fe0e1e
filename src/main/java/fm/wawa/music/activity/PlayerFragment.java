/*
 * Web page fragment for the player's notice and advert pages: it loads a base URL from its
 * arguments with a track id appended and exposes a JavaScript bridge named javaObject. Bridge
 * calls come in on a WebView background thread and are posted through the fragment's Handler to
 * runnable classes that receive the bridge object. The static reloadPending flag is shared by
 * every instance, and PlayerMiddleFragment clears it when it reloads both pages.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.stats.Statistics;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

public class PlayerFragment extends BaseFragment{

	private String url;
	private  WebView webView;	
	public static boolean reloadPending = false;
	/**
	 * reportPlay counts nothing while this is empty or "0", which is its starting value.
	 */
	String currentId = "0";
	Handler handler = new Handler();
	
	public static PlayerFragment newInstance(String url) {
		PlayerFragment fragment = new PlayerFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The URL must come through newInstance, because it is read only from the fragment
		// arguments.
		url = getArguments().getString("url");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View layout = inflater.inflate(R.layout.player_left_fragment_layout, null);
		webView = (WebView) layout.findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new AlertChromeClient());

		String appCacheDir = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

		// With the app cache switched off, loads follow the WebView's normal HTTP caching under
		// LOAD_DEFAULT.
		settings.setAppCacheMaxSize(1024 * 1024 * 8);
		settings.setAppCachePath(appCacheDir);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebViewClient(new ErrorWebViewClient());
		webView.getSettings().setDomStorageEnabled(true);
		webView.addJavascriptInterface(new JavaScriptInterface(), "javaObject");
		webView.loadUrl(buildUrl());
		LogUtis.log(buildUrl());
		
		return layout;
	}
	
	/**
	 * Appends the selected track's id directly to the base URL, or 0 when the playlist is null or
	 * empty; a base ending in "id/" with track 42 gives "id/42".
	 */
	private String buildUrl(){

		Playlist playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		int id = 0;
		if (playlist != null && !playlist.isEmpty()) {
			Track track = playlist.getSelectedTrack().getTrack();
			id = track.getId();
		}
		String urls = url + id;

		return urls;
	}
	/**
	 * Type 0 counts a notice view and any other value counts an advert view.
	 */
	public final void reportPlay(int type) {
		if (!currentId.isEmpty() && !"0".equals(currentId)) {
			if (type == 0) {
				Statistics.countNoticeViews(currentId + "");
			} else {
				Statistics.countAdvertViews(currentId + "");
			}
		}
	}
	
	/**
	 * Unlike buildUrl, this builds the address through Util.getUrlByUidId, and it needs webView,
	 * which exists only after onCreateView has run.
	 */
	public final void loadTrack(int id) {
		String urls = Util.getUrlByUidId(getActivity(), url, id + "");
		webView.loadUrl(urls);
	}
	
	final class ErrorWebViewClient extends WebViewClient {
		public ErrorWebViewClient() {
		}

		@Override
		public final void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
		}

		@Override
		public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			// A failed load is replaced with an empty HTML page, so the WebView's error page is
			// not shown.
			webView.loadData("", "text/html", "utf-8");
		}

	}

	final class AlertChromeClient extends WebChromeClient {
		@Override
		public final boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
			LogUtis.log(message + "-------------------------------------");
			result.confirm();
			return true;
		}
	}
	
	public class JavaScriptInterface {
		final PlayerFragment fragment = PlayerFragment.this;
		JavaScriptInterface() {
		}

		/**
		 * Each bridge method posts its work to handler, so the runnable runs on the thread that
		 * created the fragment, the main thread, instead of the bridge thread.
		 */
		@JavascriptInterface
		public void onDetailLeft(String t_uri, String app_icon) {
			handler.post(new JsPurchaseAndOpenRunnable(this, app_icon, t_uri));
		}

		@JavascriptInterface
		public void onDetailRight(String t_uri, String app_icon) {
			handler.post(new JsPurchaseAltRunnable(this, app_icon, t_uri));
		}

		@JavascriptInterface
		public void onLoaded(String appId) {
			handler.post(new JsSetValueRunnable(this, appId));
		}
	}	
}
