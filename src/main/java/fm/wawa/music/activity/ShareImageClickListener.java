/*
 * Opens the gallery on click, passing the share's getFphoto value to GalleryActivity.start with
 * the stored activity.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;

import fm.wawa.music.beam.Share;

final class ShareImageClickListener implements View.OnClickListener {
	private final Share share;
	private final Activity activity;
	final PushMessageDetails details;

	ShareImageClickListener(PushMessageDetails details, Activity activity, Share share) {
		this.details = details;
		this.activity = activity;
		this.share = share;
	}

	public void onClick(View v) {
		GalleryActivity.start(this.activity, this.share.getFphoto());
		
	}
}
