/*
 * Opens the expert detail screen from the article activity for the user id sent by page script,
 * with a fixed title and the drcontent and object of the activity's current category.
 */
package fm.wawa.music.activity;

final class JsShowDarenDetailByIdTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;
    private final String userId;

    JsShowDarenDetailByIdTask(ArticleShowActivity.JavaScriptInterface jsInterface, String userId) {
        this.jsInterface = jsInterface;
        this.userId = userId;
    }

    @Override
    public final void run() {
        DarenDetailActivity.start(jsInterface.activity, "达人详情", userId, jsInterface.activity.category.getDrcontent(), jsInterface.activity.category);
    }
}
