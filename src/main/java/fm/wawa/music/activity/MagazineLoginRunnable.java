/*
 * Runs for MagazineWebView's JavaScript interface. A visitor is sent to the login screen, and any
 * other user gets the input popup from showInputPopup().
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.Util;

final class MagazineLoginRunnable implements Runnable {
  final MagazineWebView.JavaScriptInterface jsInterface;

  MagazineLoginRunnable(MagazineWebView.JavaScriptInterface jsInterface) {
    this.jsInterface = jsInterface;
  }

  public final void run() {
    if (Util.isVisitors(this.jsInterface.magazineWebView)) {
      Util.startLogin(this.jsInterface.magazineWebView);
    } else {
      this.jsInterface.magazineWebView.showInputPopup();
    }
  }
}
