package fm.wawa.music.activity;

final class ArticleOpenRunnable implements Runnable {
    final AdvertWebview.JavaScriptInterface jsInterface;
    private final String title;

    ArticleOpenRunnable(AdvertWebview.JavaScriptInterface jsi, String title) {
        jsInterface = jsi;
        this.title = title;
    }

    @Override
    public final void run() {
        ArticleShowActivity.start(jsInterface.advertWebview, jsInterface.category.getName(),this.title, jsInterface.category);
    }
}
