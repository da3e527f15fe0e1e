package fm.wawa.music.activity;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import fm.wawa.music.util.LogUtis;

import org.json.JSONObject;

/**
 * QQ sign-in result: keeps the token and open id in the session, then asks QQ for the user's
 * profile.
 */
final class QqLoginListener implements IUiListener {
	final LoginActivity activity;
	private final Context context;

	QqLoginListener(LoginActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onComplete(Object response) {
		try {
			JSONObject json = new JSONObject(response.toString());
			LoginActivity.saveQqAuth(json);
			activity.qqOpenId = json.getString("openid");
			LoginActivity.fetchQqUserInfo(activity);
		} catch (Exception e) {
			LogUtis.showTast(context, "登录失败");
		}
	}

	@Override
	public void onError(UiError error) {
		LogUtis.showTast(context, error.errorMessage);
	}

	@Override
	public void onCancel() {
	}
}
