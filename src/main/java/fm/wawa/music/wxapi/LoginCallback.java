/*
 * Handles the app server's login reply for WXEntryActivity. A result code of "0" saves the user
 * info, sets several app-wide flags through Util and closes the activity; any other code shows the
 * server's message in a long toast. A null reply is ignored, and a request error shows a fixed
 * retry toast.
 */
package fm.wawa.music.wxapi;

import android.widget.Toast;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

final class LoginCallback implements ICallBack<UserInfo> {
	final WXEntryActivity activity;

	LoginCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(UserInfo userInfo) {
		if (userInfo != null) {
			if ("0".equals(userInfo.getResult())) {
				SharePreferenceUtil.saveUserInfo(userInfo, WawaApplication.getInstance());
				Util.setMusicCycleTag(activity, true);
				Util.setUserinfoActivityTag(activity, true);
				Util.setWaPlayFragmentTag(activity, true);
				Util.setMIAccount(activity);
				activity.finish();
			}else{
				String error = userInfo.getMessage();
				Toast.makeText(activity, error,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onError(Throwable error) {
		LogUtis.showTast(activity, "登录错误，请重试");
	}
}
