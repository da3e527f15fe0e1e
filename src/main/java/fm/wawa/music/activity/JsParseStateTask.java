/*
 * Parses the article page's JSON state into a JSObject stored on the activity after logging the
 * raw JSON. When a callback exists, it notifies it and reconfigures the WebView, and it then turns
 * off firstLoad.
 */
package fm.wawa.music.activity;

import com.google.gson.Gson;

import fm.wawa.music.beam.JSObject;
import fm.wawa.music.util.LogUtis;

final class JsParseStateTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;
    private final String json;

    JsParseStateTask(ArticleShowActivity.JavaScriptInterface jsInterface, String json) {
        this.jsInterface = jsInterface;
        this.json = json;
    }
    @Override
    public final void run() {
        LogUtis.log(json);
        Gson gson = new Gson();
        jsInterface.activity.jsObject = gson.fromJson(json, JSObject.class);
        // Without a callback, the parsed object is still stored, but no callback runs and the
        // WebView is not reconfigured.
        if (null != jsInterface.activity.callback) {
            jsInterface.activity.callback.onArticleData(jsInterface.activity.jsObject);
            jsInterface.activity.configureWebView(jsInterface.activity.webView.getRefreshableView());
        }
        // The loop ends only once firstLoad turns false, which disableFirstLoad does.
        while (jsInterface.activity.firstLoad) {
            ArticleShowActivity.disableFirstLoad(jsInterface.activity);
        }
    }
}
