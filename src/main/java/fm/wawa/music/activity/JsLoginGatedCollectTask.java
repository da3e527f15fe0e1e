package fm.wawa.music.activity;

import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.Util;

/**
 * Comment request from page script.
 */
final class JsLoginGatedCollectTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;

    JsLoginGatedCollectTask(ArticleShowActivity.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        // Same gate as commenting: network check first, then visitors are sent to login instead of
        // commenting.
        if (ClickFilter.filterNetwork(jsInterface.activity)) {
            if (Util.isVisitors(jsInterface.activity)) {
                Util.startLogin(jsInterface.activity);
                return;
            } else {
                ArticleShowActivity.showCommentPopup(jsInterface.activity);
                return;
            }
        }
    }
}
