package fm.wawa.music.activity;

import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.Util;

/**
 * Share request from page script.
 */
final class JsLoginGatedTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;

    JsLoginGatedTask(ArticleShowActivity.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        // Nothing happens unless the network check passes. Visitors go to login; other users get
        // the share dialog.
        if (ClickFilter.filterNetwork(jsInterface.activity)) {
            if (Util.isVisitors(jsInterface.activity)) {
                Util.startLogin(jsInterface.activity);
                return;
            } else {
                // Passes the jsObject currently set on the activity.
                ArticleShowActivity.showArticleDialog(jsInterface.activity, jsInterface.activity.jsObject);
                return;
            }
        }
    }
}
