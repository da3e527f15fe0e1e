/*
 * Second step of QQ sign-in. The profile answer is parsed as JSON and passed to reportLogin,
 * together with the qqOpenId that QqLoginListener stored on the activity. Any parse failure shows
 * a login-failed toast.
 */
package fm.wawa.music.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import fm.wawa.music.util.LogUtis;

import org.json.JSONObject;

/**
 * QQ's profile of the signed-in user, reported to the server as a "qq" login.
 */
final class QqUserInfoListener implements IUiListener {
	final LoginActivity activity;

	QqUserInfoListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		try {
			JSONObject json = new JSONObject(response.toString());
			// A missing nickname throws and lands in the catch; missing figureurl_qq_2 or msg
			// fields become empty strings through optString.
			LoginActivity.reportLogin(activity, activity.qqOpenId, json.getString("nickname"),
					json.optString("figureurl_qq_2"), json.optString("msg"), "qq");
		} catch (Exception e) {
			LogUtis.showTast(activity, "登录失败");
		}
	}

	@Override
	public void onError(UiError error) {
		LogUtis.showTast(activity, error.errorMessage);
	}

	@Override
	public void onCancel() {
	}
}
