package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.b_2;

final class GalleryLoadingListener implements ImageLoadingListener {
  final GalleryActivity activity;

  GalleryLoadingListener(GalleryActivity paramGalleryActivity) {
    this.activity = paramGalleryActivity;
  }

  public final void onLoadingCancelled(String paramString, View paramView) {
  }

  /**
   * A new b_2 is built only after the bitmap is in imageView, and it replaces any earlier one.
   */
  public final void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
    this.activity.attacher = new b_2(this.activity.imageView);
    b_2 localAttacher = this.activity.attacher;
    Float localFloat = new Float(2.0F);
    ImageView localImageView = localAttacher.c();
    if (localImageView != null) {
      // The point is half of getRight() and getBottom() with integer division, so 720 x 1280 gives
      // (360, 640). This call is skipped when c() returns null.
      localAttacher.a(localFloat.floatValue(), localImageView.getRight() / 2, localImageView.getBottom() / 2, false);
    }
    // The tap listener is attached whether or not the call above ran.
    this.activity.attacher.a(new GalleryTapListener(this));
  }

  public final void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
  }

  public final void onLoadingStarted(String paramString, View paramView) {
  }
}
