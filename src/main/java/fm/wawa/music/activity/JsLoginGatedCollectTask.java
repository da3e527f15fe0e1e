package fm.wawa.music.activity;

import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.Util;

/**
 * Collect request from page script.
 */
final class JsLoginGatedCollectTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;

    JsLoginGatedCollectTask(ArticleShowActivity.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        // Same gate as commenting: network check first, then visitors are sent to login instead of
        // collecting.
        if (ClickFilter.filterNetwork(jsInterface.activity)) {
            if (Util.isVisitors(jsInterface.activity)) {
                Util.startLogin(jsInterface.activity);
                return;
            } else {
                jsInterface.activity.collect();
                return;
            }
        }
    }
}
