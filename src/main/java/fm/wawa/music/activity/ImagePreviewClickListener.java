/*
 * Click handler that opens GalleryActivity on ShareActivity's imageUrl, read at click time rather
 * than when the listener was set.
 */
package fm.wawa.music.activity;

import android.view.View;

final class ImagePreviewClickListener implements View.OnClickListener {
    final ImageDisplayRunnable parent;

    ImagePreviewClickListener(ImageDisplayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        GalleryActivity.start(this.parent.callback.activity, this.parent.callback.activity.imageUrl);
    }
}
