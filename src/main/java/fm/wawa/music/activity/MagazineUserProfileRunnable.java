/*
 * Opens UserInfoActivity from the JavaScript interface's magazineWebView for the captured userId,
 * with the login flag set to false.
 */
package fm.wawa.music.activity;

final class MagazineUserProfileRunnable implements Runnable {
  final MagazineWebView.JavaScriptInterface jsInterface;
  private final String userId;

  MagazineUserProfileRunnable(MagazineWebView.JavaScriptInterface jsInterface, String userId) {
    this.jsInterface = jsInterface;
    this.userId = userId;
  }

  public final void run() {
    UserInfoActivity.startWithLoginFlag(this.jsInterface.magazineWebView, this.userId, false);
  }
}
