/*
 * Closes GalleryActivity on any tap on the photo view that is attached once the image has loaded;
 * the tap coordinates are not used.
 */
package fm.wawa.music.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class GalleryTapListener implements PhotoViewAttacher.OnViewTapListener {
  final GalleryLoadingListener parent;

  GalleryTapListener(GalleryLoadingListener parent) {
    this.parent = parent;
  }

  public final void onViewTap(View view, float x, float y) {
    this.parent.activity.finish();
  }
}
