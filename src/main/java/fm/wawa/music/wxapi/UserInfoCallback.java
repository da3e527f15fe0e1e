/*
 * Turns a Weixin profile with errcode 0 into a register-and-login request to the app server,
 * adding a device UUID and a device description. The server's reply goes to the activity's shared
 * LoginCallback. A nonzero errcode ends the chain with no message.
 */
package fm.wawa.music.wxapi;

import android.os.Build;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.WeixinUser;
import fm.wawa.music.update.CurrentVersion;
import fm.wawa.music.util.DeviceUuidFactory;
import fm.wawa.music.util.LogUtis;

final class UserInfoCallback implements ICallBack<WeixinUser> {

	final WXEntryActivity activity;

	UserInfoCallback(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(WeixinUser weixinUser) {
		if (weixinUser.getErrcode() == 0) {
			DeviceUuidFactory uuidFactory = new DeviceUuidFactory(activity);
			String deviceId = uuidFactory.getDeviceUuid().toString();
			String deviceOs = "'" + CurrentVersion.getVerName(activity) + "'";
			String deviceInfo = "ProductModel: " + Build.MODEL + ","
					+ Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
			// Result has the form "'<versionName>';ProductModel: <model>,<sdk>,<release>;".
			StringBuffer deviceModel = new StringBuffer();
			deviceModel.append(deviceOs).append(";").append(deviceInfo)
					.append(";");
			LogUtis.log(weixinUser + "----------------------");
			// 注册账号
			HttpUtils.regAndLogin(weixinUser.getNickname(),
					weixinUser.getOpenid(), weixinUser.getUnionid(),
					weixinUser.getSex() == 1 ? "男" : "女", deviceId,
					deviceModel.toString(), weixinUser.getHeadimgurl(),
					activity.userInfoCallback);
		}

	}

	@Override
	public final void onError(Throwable error) {
		LogUtis.showTast(activity, "数据发送失败");
	}

}
