package fm.wawa.music.util;

/**
 * The application's image cache. Images are cached by Universal Image Loader, which
 * WawaApplication configures; the application only keeps this object.
 */
public class ImageCache {
}
