/*
 * Stores the parsed token in LoginActivity's weiboAccessToken field even when its a() check fails;
 * only a passing token goes to TokenStore and on to fetchWeiboUser. An error shows its message as
 * a toast, and a cancel does nothing.
 */
package fm.wawa.music.activity;

import android.os.Bundle;

import fm.wawa.music.api.account.TokenStore;
import fm.wawa.music.util.LogUtis;

/**
 * Weibo authorization result: a valid token is stored and the user's profile fetched.
 */
final class WeiboLoginAuthListener implements com.sina.weibo.sdk.a.c {
	final LoginActivity activity;

	WeiboLoginAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Bundle values) {
		activity.weiboAccessToken = com.sina.weibo.sdk.a.a_2.a(values);
		if (activity.weiboAccessToken.a()) {
			TokenStore.saveToken(activity, activity.weiboAccessToken);
			activity.fetchWeiboUser();
		} else {
			LogUtis.showTast(activity, "授权失败");
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c exception) {
		LogUtis.showTast(activity, exception.getMessage());
	}

	@Override
	public void a() {
	}
}
