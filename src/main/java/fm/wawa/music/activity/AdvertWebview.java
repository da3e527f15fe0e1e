/*
 * Shows a web page whose address arrives in the "url" intent extra, and lets the page's script
 * open articles and start playback through a bridge object registered as javaObject. Bridge calls
 * are handed to a main-thread Handler as ArticleOpenRunnable or JsPlayTrackTask. playPlaylist
 * gives a playlist to the application's shared MusicPlayer and starts it. onResume keeps the play
 * button's selected state in step with whether the player is playing.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

public class AdvertWebview extends WebViewActivity {
    private String url;
    /**
     * Created with the activity on the main thread. The WebView invokes bridge methods on another
     * thread, so they post their work here instead of touching views or the player directly.
     */
    private Handler handler = new Handler();

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AdvertWebview.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        url = getIntent().getStringExtra("url");
        showPlayButton();
        addJsInterface(new JavaScriptInterface(), "javaObject");
        // Must run after the url extra is read, because loadWebContent builds the address from it.
        loadWebContent(webView.getRefreshableView());
    }

    static void playPlaylist(AdvertWebview webview, Playlist playlist) {
        MusicPlayer controller = WawaApplication.getInstance().getPlaybackController();
        controller.setPlaylist(playlist);
        controller.play();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (WawaApplication.getInstance().getPlaybackController().isPlaying()) {
            setPlaySelected();
        } else {
            clearPlaySelected();
        }
    }

    @Override
    public final void loadWebContent(WebView directWebView) {
        // The address to load is built by Util.getUrlByUidId from the stored url with an empty
        // extra argument.
        String urlByUidId = Util.getUrlByUidId(this, this.url, "");
        LogUtis.log("+++++++++++++++" + urlByUidId);
        directWebView.loadUrl(urlByUidId);
    }

    public class JavaScriptInterface {
        final AdvertWebview advertWebview = AdvertWebview.this;

        JavaScriptInterface() {
        }

        @JavascriptInterface
        public void onItemClick(String id) {
            handler.post(new ArticleOpenRunnable(this, id));
        }

        @JavascriptInterface
        public void onPlay(String tracks) {
            LogUtis.log("_____" + tracks);
            handler.post(new JsPlayTrackTask(this, tracks));
        }
        ArticleCategory category = new ArticleCategory(543, "乐人", "http://music.example/apps/musician.html?", "http://music.example/apps/content_543.html?", "http://music.example/apps/talent_detail.html?", "http://music.example/apps/talent_list.html?");

    }

    @Override
    public final void configureWebView(WebView webView) {
        setTitleText("推荐");
    }
}
