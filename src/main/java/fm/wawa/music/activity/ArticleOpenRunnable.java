/*
 * Runnable that opens ArticleShowActivity for one article id, passing the interface's
 * advertWebview, its category's name, the stored id and the category itself.
 */
package fm.wawa.music.activity;

final class ArticleOpenRunnable implements Runnable {
    final AdvertWebview.JavaScriptInterface jsInterface;
    private final String id;

    ArticleOpenRunnable(AdvertWebview.JavaScriptInterface jsi, String id) {
        jsInterface = jsi;
        this.id = id;
    }

    @Override
    public final void run() {
        ArticleShowActivity.start(jsInterface.advertWebview, jsInterface.category.getName(),this.id, jsInterface.category);
    }
}
