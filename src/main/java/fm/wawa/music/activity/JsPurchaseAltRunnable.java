/*
 * Records an advert click for the payload, then opens BuyActivity with the url. It uses the
 * activity of the JavaScript interface's fragment.
 */
package fm.wawa.music.activity;

import fm.wawa.music.stats.Statistics;

final class JsPurchaseAltRunnable implements Runnable {
    private final String payload;
    private final String url;
    final PlayerFragment.JavaScriptInterface jsInterface;

    JsPurchaseAltRunnable(PlayerFragment.JavaScriptInterface jsInterface, String payload, String url) {
        this.jsInterface = jsInterface;
        this.payload = payload;
        this.url = url;
    }

    public final void run() {
        Statistics.countAdvertClicks(payload);
        // The fragment's activity is read when run executes, not when the runnable is built.
        BuyActivity.start(jsInterface.fragment.getActivity(), this.url);
    }
}
