package fm.wawa.music.activity;

import uk.co.senab.photoview.b_2;

final class GalleryTapListener implements b_2.d {
  final GalleryLoadingListener parent;

  GalleryTapListener(GalleryLoadingListener paramGalleryLoadingListener) {
    this.parent = paramGalleryLoadingListener;
  }

  /**
   * Closes the gallery activity each time this callback runs.
   */
  public final void a() {
    this.parent.activity.finish();
  }
}
