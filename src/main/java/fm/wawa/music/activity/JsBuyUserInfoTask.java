/*
 * Opens UserInfoActivity for the user id sent by BuyActivity's page script, passing false as the
 * login flag; the id is captured at construction.
 */
package fm.wawa.music.activity;

final class JsBuyUserInfoTask implements Runnable {
    final BuyActivity.JavaScriptInterface jsInterface;
    private final String userId;

    JsBuyUserInfoTask(BuyActivity.JavaScriptInterface jsInterface, String userId) {
        this.jsInterface = jsInterface;
        this.userId = userId;
    }

    @Override
    public final void run() {
        UserInfoActivity.startWithLoginFlag(jsInterface.activity, userId, false);
    }
}
