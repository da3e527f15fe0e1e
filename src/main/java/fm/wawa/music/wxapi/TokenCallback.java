/*
 * Receives the Weixin access token obtained from an authorization code. It stores the openid,
 * access token and expiry time in the "com_wexin_sdk_android" preferences, then requests the
 * user's profile with that token and openid, sending the reply to a UserInfoCallback.
 */
package fm.wawa.music.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.WXAccessToken;
import fm.wawa.music.util.LogUtis;

final class TokenCallback implements ICallBack<WXAccessToken> {

	final WXEntryActivity activity;

	TokenCallback(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(WXAccessToken wxAccessToken) {
		// 将access_token保存到SharedPreferences
		Context context = activity;
		if ((context != null) && (wxAccessToken != null)) {
			SharedPreferences sp = context.getSharedPreferences(
					"com_wexin_sdk_android",
					Context.MODE_APPEND);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("openid",
					wxAccessToken.getOpenid());
			editor.putString("access_token",
					wxAccessToken.getAccess_token());
			editor.putLong("expires_in",
					wxAccessToken.getExpiresTime());
			// commit writes synchronously, so the stored values are in place before the profile
			// request starts.
			editor.commit();
		}
		// 获得个人信息
		if (wxAccessToken != null)
			HttpUtils
				.getWeixinUserinfo(wxAccessToken.getAccess_token(),
						wxAccessToken.getOpenid(), new UserInfoCallback(
								activity));
	}

	@Override
	public final void onError(Throwable error) {
		// Errors are only logged; no toast is shown and the activity stays open.
		LogUtis.log(error.getMessage());
	}

}
