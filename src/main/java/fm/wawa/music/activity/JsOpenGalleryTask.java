/*
 * Passes the gallery string received from article page script unchanged to GalleryActivity.start,
 * launching it from the article activity.
 */
package fm.wawa.music.activity;

final class JsOpenGalleryTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;
    private final String galleryData;

    JsOpenGalleryTask(ArticleShowActivity.JavaScriptInterface jsInterface, String galleryData) {
        this.jsInterface = jsInterface;
        this.galleryData = galleryData;
    }

    @Override
    public final void run() {
        GalleryActivity.start(jsInterface.activity, galleryData);
    }
}
