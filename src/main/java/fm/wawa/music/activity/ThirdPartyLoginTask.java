package fm.wawa.music.activity;

import android.app.Activity;
import android.os.AsyncTask;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.DeviceUuidFactory;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

/**
 * Signs in on the server with a QQ or Weibo account, registering it the first time: params are
 * open id, nickname, avatar URL, summary, open type and device model. On result "0" the user is
 * saved as in the WeChat login and the main screen opens.
 */
final class ThirdPartyLoginTask extends AsyncTask<String, Void, String> implements ICallBack<UserInfo> {
	final Activity activity;
	private String[] values;

	ThirdPartyLoginTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		values = params;
		return new DeviceUuidFactory(activity).getDeviceUuid().toString();
	}

	@Override
	protected void onPostExecute(String deviceId) {
		HttpUtils.regAndLogin(values[1], values[0], "", "", deviceId, values[5], values[2], this);
	}

	@Override
	public void onResult(UserInfo userInfo) {
		if (userInfo == null) {
			return;
		}
		if ("0".equals(userInfo.getResult())) {
			SharePreferenceUtil.saveUserInfo(userInfo, WawaApplication.getInstance());
			Util.setMusicCycleTag(activity, true);
			Util.setUserinfoActivityTag(activity, true);
			Util.setWaPlayFragmentTag(activity, true);
			Util.setMIAccount(activity);
			LoginActivity.finishAndGoMain(activity);
		} else {
			LogUtis.showTast(activity, userInfo.getMessage());
		}
	}

	@Override
	public void onError(Throwable error) {
		LogUtis.showTast(activity, "登录错误，请重试");
	}
}
