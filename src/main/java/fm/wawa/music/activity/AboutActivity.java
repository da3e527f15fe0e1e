/*
 * Shows the app's about page. A WebView with JavaScript on and both scroll bars hidden loads a
 * fixed remote page through AboutWebViewClient, and a click handler opens PrivateActivity.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import fm.wawa.music.R;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_introduction);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setWebViewClient(new AboutWebViewClient(this));
        webView.loadUrl("http://music.example/apps/about.html");
        setTitleText("关于乐悠");
    }


    /**
     * The context is cast to Activity after startActivity so the slide-in animation can be set, so
     * callers must pass an Activity or a ClassCastException follows the launch. CLEAR_TOP reuses
     * an instance already on the back stack by finishing the activities above it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    public void onClick(View view) {
        PrivateActivity.start(this);
    }
}
