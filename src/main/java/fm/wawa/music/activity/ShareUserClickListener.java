/*
 * Opens the profile of the share's user on click. It passes the stored UserInfo id to
 * UserInfoActivity.startWithLoginFlag from the stored activity, with the flag false.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;

import fm.wawa.music.beam.UserInfo;

final class ShareUserClickListener implements View.OnClickListener {
	private final Activity activity;
	private final UserInfo info;
	final PushMessageDetails details;

	ShareUserClickListener(PushMessageDetails details,
			Activity activity,
			UserInfo info) {
		this.details = details;
		this.activity = activity;
		this.info = info;
	}

	public final void onClick(View v) {
		UserInfoActivity.startWithLoginFlag(this.activity, 
				this.info.getId(), false);
	}
}
