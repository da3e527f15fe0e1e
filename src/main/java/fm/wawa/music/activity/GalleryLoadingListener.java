package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

final class GalleryLoadingListener implements ImageLoadingListener {
  final GalleryActivity activity;

  GalleryLoadingListener(GalleryActivity activity) {
    this.activity = activity;
  }

  public final void onLoadingCancelled(String imageUri, View view) {
  }

  /**
   * A new PhotoViewAttacher is built only after the bitmap is in imageView, and it replaces any earlier one.
   */
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    this.activity.attacher = new PhotoViewAttacher(this.activity.imageView);
    ImageView imageView = this.activity.attacher.getImageView();
    if (imageView != null) {
      // Zooms to 2x about the point at half of getRight() and getBottom() (integer division).
      this.activity.attacher.setScale(2.0F, imageView.getRight() / 2, imageView.getBottom() / 2, false);
    }
    // The tap listener is attached whether or not the call above ran.
    this.activity.attacher.setOnViewTapListener(new GalleryTapListener(this));
  }

  public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  }

  public final void onLoadingStarted(String imageUri, View view) {
  }
}
