/*
 * Shows the captured message as a toast on the JavaScript interface's magazineWebView when run.
 * The message is fixed when the runnable is built.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

final class MagazineToastRunnable implements Runnable
{
  final MagazineWebView.JavaScriptInterface jsInterface;
  private final String message;

  MagazineToastRunnable(MagazineWebView.JavaScriptInterface jsInterface, String message)
  {
    this.jsInterface = jsInterface;
    this.message = message;
  }

  public final void run()
  {
    LogUtis.showTast(this.jsInterface.magazineWebView, this.message);
  }
}
