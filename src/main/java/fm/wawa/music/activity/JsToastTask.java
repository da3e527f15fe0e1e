/*
 * Shows a page-script message as a toast on ArticleShowActivity; the message is fixed when the
 * task is built and shown when it runs.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

final class JsToastTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;
    private final String message;

    JsToastTask(ArticleShowActivity.JavaScriptInterface jsInterface, String message) {
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public final void run() {
        LogUtis.showTast(this.jsInterface.activity, message);
    }
}
