/*
 * Shows a web page in a WebView, loading the url argument with a cookie that carries the session
 * ID and login name. newInstance packs url and title into the arguments and onCreate reads them
 * back. onActivityCreated then configures the WebView, its chrome client, the "javaObject" script
 * bridge and the web client before loading. leftButton, rightButton, titleView and backHandler
 * come from BackHandledFragment. The title goes on rightButton while titleView is hidden, and
 * onDestroy hides both buttons and clears the back handler's selection.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import fm.wawa.music.R;
import fm.wawa.music.data.auth.Constants;
import fm.wawa.music.util.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class PlayItemListFragment extends BackHandledFragment {

    static PlayItemListFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        PlayItemListFragment fragment = new PlayItemListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private WebView webView;

    private String url;

    Handler handler = new Handler();

    private String title;

    /**
     * With session ID "abc" and login name "u1", the header is "JSESSIONID=abc;uid=u1". It is
     * passed as an extra header on this loadUrl call. If the com.sina.weibo.sdk.d.c.a check fails,
     * the bundled asset error page loads instead.
     */
    final void loadWithCookie() {
        final android.support.v4.app.FragmentActivity activity = getActivity();
        String uid = SharePreferenceUtil.getLoginName(activity);
        String sessionId = Constants.SESSION_ID;
        String cookie = "JSESSIONID=" + sessionId + ";uid=" + uid;
        if (com.sina.weibo.sdk.d.c.a(activity)) {
            Map extraHeaders = new HashMap();
            extraHeaders.put("Cookie", cookie);
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl("file:///android_asset/waplay/error.html");
        }
    }

    @Override
    protected final boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = getActivity();
        // The view is found through the activity's hierarchy. onAttach also looks it up, but at
        // attach time onCreateView has not run yet, so it is looked up again here.
        webView = (WebView) activity.findViewById(R.id.play_web_view);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginsEnabled(true);
        webView.requestFocus();
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new PlayItemChromeClient(this));
        // Page scripts can reach this object under the name "javaObject"; JavaScript is enabled a
        // few lines above.
        webView.addJavascriptInterface(
                new PlayItemJavaScriptInterface(this), "javaObject");
        webView.setWebViewClient(new PlayItemWebViewClient(this));
        loadWithCookie();
        // title is null when the fragment was created without arguments.
        rightButton.setText(title);
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        webView = (WebView) activity.findViewById(R.id.play_web_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.playinglistpage, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        // Clears the base class's selected fragment so back presses are no longer routed to this
        // destroyed fragment.
        backHandler.setSelectedFragment(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        new StringBuilder("YingyueListFragment onDstoryView").append(
                webView.getScrollY());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
