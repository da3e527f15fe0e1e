/*
 * Parses the response as JSON and passes idstr, screen_name, avatar_large and description to
 * LoginActivity.reportLogin.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

import org.json.JSONObject;

/**
 * Weibo's profile of the authorized user, reported to the server as a "weibo" login.
 */
final class WeiboUserRequestListener implements com.sina.weibo.sdk.net.g {
	final LoginActivity activity;

	WeiboUserRequestListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// getString throws when idstr or screen_name is missing, which lands in the catch;
			// optString gives an empty string for the other two fields.
			LoginActivity.reportLogin(activity, json.getString("idstr"), json.getString("screen_name"),
					json.optString("avatar_large"), json.optString("description"), "weibo");
		} catch (Exception e) {
			LogUtis.showTast(activity, "登录失败");
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c exception) {
		LogUtis.showTast(activity, exception.getMessage());
	}
}
