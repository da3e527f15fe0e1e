package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;

import fm.wawa.music.beam.UserInfo;

final class ShareUserClickListener implements View.OnClickListener {
	private final Activity activity;
	private final UserInfo info;
	final PushMessageDetails details;

	ShareUserClickListener(PushMessageDetails paramAnonymousPushMessageDetails,
			Activity paramAnonymousPushMessageDetails2,
			UserInfo paramAnonymousUserInfo) {
		this.details = paramAnonymousPushMessageDetails;
		this.activity = paramAnonymousPushMessageDetails2;
		this.info = paramAnonymousUserInfo;
	}

	public final void onClick(View paramAnonymousView) {
		// Opens the user's profile from the captured Activity, with false as the login flag.
		UserInfoActivity.startWithLoginFlag(this.activity, 
				this.info.getId(), false);
	}
}
