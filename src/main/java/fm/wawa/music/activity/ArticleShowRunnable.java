package fm.wawa.music.activity;

final class ArticleShowRunnable implements Runnable {
  final HomeWebview.JavaScriptInterface jsInterface;
  private final String url;

  ArticleShowRunnable(HomeWebview.JavaScriptInterface jsInterface, String url) {
    this.jsInterface = jsInterface;
    this.url = url;
  }

  /**
   * category is read when this runs, not when it is constructed.
   */
  public final void run() {
    ArticleShowActivity.start(this.jsInterface.homeWebview, this.jsInterface.category.getName(), this.url, this.jsInterface.category);
  }
}
