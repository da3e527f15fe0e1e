/*
 * Opens ArticleShowActivity from the interface's homeWebview, passing the category's name, the
 * stored id and the category object itself.
 */
package fm.wawa.music.activity;

final class ArticleShowRunnable implements Runnable {
  final HomeWebview.JavaScriptInterface jsInterface;
  private final String id;

  ArticleShowRunnable(HomeWebview.JavaScriptInterface jsInterface, String id) {
    this.jsInterface = jsInterface;
    this.id = id;
  }

  public final void run() {
    ArticleShowActivity.start(this.jsInterface.homeWebview, this.jsInterface.category.getName(), this.id, this.jsInterface.category);
  }
}
