/*
 * Records a notice click for the payload, then opens BuyActivity with the url. It uses the
 * activity of the JavaScript interface's fragment.
 */
package fm.wawa.music.activity;

import fm.wawa.music.stats.Statistics;

final class JsPurchaseAndOpenRunnable implements Runnable {
    private final String url;
    private final String payload;
    final PlayerFragment.JavaScriptInterface jsInterface;

    JsPurchaseAndOpenRunnable(PlayerFragment.JavaScriptInterface jsInterface, String payload, String url) {
        this.jsInterface = jsInterface;
        this.payload = payload;
        this.url = url;
    }

    public final void run() {
        Statistics.countNoticeClicks(payload);
        // The fragment's activity is read when run executes, not when the runnable is built.
        BuyActivity.start(jsInterface.fragment.getActivity(), this.url);
    }
}
