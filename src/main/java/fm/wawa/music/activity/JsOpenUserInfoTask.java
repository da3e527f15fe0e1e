/*
 * Opens UserInfoActivity from the article activity for the user id sent by page script, passing
 * false as the login flag.
 */
package fm.wawa.music.activity;

final class JsOpenUserInfoTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;
    private final String userId;

    JsOpenUserInfoTask(ArticleShowActivity.JavaScriptInterface jsInterface, String userId) {
        this.jsInterface = jsInterface;
        this.userId = userId;
    }

    @Override
    public final void run() {
        UserInfoActivity.startWithLoginFlag(jsInterface.activity, userId, false);
    }
}
