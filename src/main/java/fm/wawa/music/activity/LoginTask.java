package fm.wawa.music.activity;

import android.app.Activity;
import android.os.AsyncTask;

import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.StringUtils;

/**
 * Signs in with the account stored in ".user" (the one a WeChat, QQ or Weibo login saved): with
 * both name and secret present the main screen opens, otherwise the user is asked to pick a
 * login.
 */
final class LoginTask extends AsyncTask<Void, Void, Boolean> {
	final Activity context;
	final LoginActivity activity;

	LoginTask(Activity context, LoginActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		SharePreferenceUtil helper = new SharePreferenceUtil(context, ".user");
		String username = helper.loadStringNotDecodeSharedPreference("username");
		String password = helper.loadStringSharedPreference("password");
		return !StringUtils.isEmpty(username) && !StringUtils.isEmpty(password);
	}

	@Override
	protected void onPostExecute(Boolean logined) {
		if (logined) {
			LoginActivity.finishAndGoMain(activity);
		} else {
			LogUtis.showTast(context, "请选择登录方式");
		}
	}
}
