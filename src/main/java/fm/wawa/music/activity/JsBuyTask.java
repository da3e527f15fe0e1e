/*
 * Handles a buy request from article page script: once the network check passes, it reports the
 * article id and then opens BuyActivity for the given product id; otherwise it does nothing.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.ClickFilter;

final class JsBuyTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;
    private final String productId;

    JsBuyTask(ArticleShowActivity.JavaScriptInterface jsInterface, String productId) {
        this.jsInterface = jsInterface;
        this.productId = productId;
    }

    @Override
    public final void run() {
        if (ClickFilter.filterNetwork(jsInterface.activity)) {
            jsInterface.reportArticleId();
            BuyActivity.start(jsInterface.activity, productId);
        }
    }
}
