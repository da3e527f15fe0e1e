/*
 * Opens a page-script URL in an outside browsable app once the network check passes, reporting the
 * article id first.
 */
package fm.wawa.music.activity;

import android.content.Intent;
import android.net.Uri;

import fm.wawa.music.util.ClickFilter;

final class JsOpenUrlTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;
    private final String url;

    JsOpenUrlTask(ArticleShowActivity.JavaScriptInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public final void run() {
        if (ClickFilter.filterNetwork(jsInterface.activity)) {
            jsInterface.reportArticleId();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing both component and selector makes the intent resolve only by action, data
            // and the browsable category, never to an explicit target.
            intent.setComponent(null);
            intent.setSelector(null);
            jsInterface.activity.startActivity(intent);
        }
    }
}
