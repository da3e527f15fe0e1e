package fm.wawa.music.activity;

import fm.wawa.music.util.ClickFilter;

/**
 * Runs shareArticle on the activity's current jsObject, but only after the network check passes.
 */
final class JsNetworkCheckedTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;

    JsNetworkCheckedTask(ArticleShowActivity.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }
    @Override
    public final void run() {
        if (ClickFilter.filterNetwork(jsInterface.activity)) {
            ArticleShowActivity.shareArticle(jsInterface.activity, jsInterface.activity.jsObject);
        }
    }
}
