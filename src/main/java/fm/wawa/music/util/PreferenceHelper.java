package fm.wawa.music.util;

import android.content.Context;

import fm.wawa.music.model.UserSession;

/**
 * The saved login as a session.
 */
public class PreferenceHelper {

	public static UserSession getSession(Context context) {
		return new UserSession(SharePreferenceUtil.getLoginName(context));
	}
}
