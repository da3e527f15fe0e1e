/*
 * Handles a buy request from BuyActivity page script. When the network check passes, visitors are
 * sent to login and other users get the buy popup for the product id captured at construction.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.Util;

final class JsBuyLoginGatedTask implements Runnable {
    final BuyActivity.JavaScriptInterface jsInterface;
    private final String productId;

    JsBuyLoginGatedTask(BuyActivity.JavaScriptInterface jsInterface, String productId) {
        this.jsInterface = jsInterface;
        this.productId = productId;
    }
    @Override
    public final void run() {
        // When filterNetwork returns false, neither login nor the popup is shown.
        if (ClickFilter.filterNetwork(jsInterface.activity)) {
            if (Util.isVisitors(jsInterface.activity)) {
                Util.startLogin(jsInterface.activity);
                return;
            } else {
                // Only logged-in users with network reach showBuyPopup with the product ID.
                BuyActivity.showBuyPopup(jsInterface.activity, productId);
                return;
            }
        }
    }
}
