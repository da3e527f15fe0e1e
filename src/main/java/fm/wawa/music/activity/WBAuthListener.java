package fm.wawa.music.activity;

import android.os.Bundle;
import android.widget.Toast;

import fm.wawa.music.api.account.TokenStore;

/**
 * Weibo sign-in result for WBAuthActivity: a valid token is stored and the share goes on; a
 * failure shows a toast; either way, or on cancel, the sign-in screen closes.
 */
final class WBAuthListener implements com.sina.weibo.sdk.a.c {
	final WBAuthActivity activity;

	WBAuthListener(WBAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Bundle values) {
		com.sina.weibo.sdk.a.a_2 accessToken = com.sina.weibo.sdk.a.a_2.a(values);
		if (accessToken.a()) {
			TokenStore.saveToken(activity, accessToken);
			WBAuthActivity.startShare(activity);
			return;
		}
		Toast.makeText(activity, "授权失败", Toast.LENGTH_LONG).show();
		activity.finish();
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c exception) {
		Toast.makeText(activity, "error：" + exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		activity.finish();
	}

	@Override
	public void a() {
		activity.finish();
	}
}
