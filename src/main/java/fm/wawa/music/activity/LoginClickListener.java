/*
 * Sends the user into the login flow through Util.startLogin whenever the attached view is tapped,
 * whichever view it is.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.Util;

final class LoginClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	LoginClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Util.startLogin(activity);
	}
}
