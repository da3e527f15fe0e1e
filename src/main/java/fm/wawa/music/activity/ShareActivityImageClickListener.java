/*
 * Click handler for ShareActivity that opens GalleryActivity on the share's image when the
 * bar_image view is tapped; taps on any other view it is attached to do nothing.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;

final class ShareActivityImageClickListener implements View.OnClickListener {
        final ShareActivity activity;
        ShareActivityImageClickListener(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.bar_image:
                    GalleryActivity.start(this.activity, this.activity.share.getImage());
                    return;
                default:
                    return;
            }
        }
    }
