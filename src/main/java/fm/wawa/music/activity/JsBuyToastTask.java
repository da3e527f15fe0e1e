/*
 * Wraps a toast of a page-script message on BuyActivity in a Runnable; the message is fixed at
 * construction and shown when the task runs.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

final class JsBuyToastTask implements Runnable {
    final BuyActivity.JavaScriptInterface jsInterface;
    private final String message;

    JsBuyToastTask(BuyActivity.JavaScriptInterface jsInterface, String message) {
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public final void run() {
        LogUtis.showTast(this.jsInterface.activity, message);
    }
}
