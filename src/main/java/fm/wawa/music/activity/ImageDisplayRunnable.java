/*
 * Runnable posted by UploadCallback that shows the first uploaded image on ShareActivity: it
 * stores the URL, loads it into the image view, makes that view open a preview, and switches the
 * photo controls.
 */
package fm.wawa.music.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import fm.wawa.music.R;
import fm.wawa.music.beam.UploadFileResult;

final class ImageDisplayRunnable implements Runnable {
    final UploadCallback callback;
    private final UploadFileResult[] results;

    ImageDisplayRunnable(UploadCallback callback, UploadFileResult[] results) {
        this.callback = callback;
        this.results = results;
    }

    @Override
    public final void run() {
        // An empty result array leaves the activity untouched.
        if (this.results.length > 0) {
            this.callback.activity.imageUrl = this.results[0].getUrl();
            ImageLoader.getInstance().displayImage(this.callback.activity.imageUrl, this.callback.activity.imageView);
            this.callback.activity.imageView.setOnClickListener(new ImagePreviewClickListener(this));
            // Only with a URL are the add-photo control hidden and the ckImage and shareImage
            // views shown.
            if (this.callback.activity.imageUrl != null) {
                ShareActivity.hideAddPhoto(this.callback.activity);
                this.callback.activity.findViewById(R.id.ckImage).setVisibility(View.VISIBLE);
                this.callback.activity.findViewById(R.id.shareImage).setVisibility(View.VISIBLE);
            }
        }
    }
}
