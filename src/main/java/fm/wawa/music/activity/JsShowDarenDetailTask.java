/*
 * Starts ArticleShowActivity from the article activity with a fixed title, the user id sent by
 * page script and the activity's current category.
 */
package fm.wawa.music.activity;

final class JsShowDarenDetailTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;
    private final String userId;

    JsShowDarenDetailTask(ArticleShowActivity.JavaScriptInterface jsInterface, String userId) {
        this.jsInterface = jsInterface;
        this.userId = userId;
    }

    @Override
    public final void run() {
        ArticleShowActivity.start(jsInterface.activity, "达人详情", userId, jsInterface.activity.category);
    }
}
