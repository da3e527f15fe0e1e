// Stand-in for the QQ (Tencent Open) SDK's entry class (com.tencent.tauth.Tencent): the QQ session
// (token, expiry, open id), sign-in and share to QQ. There is no QQ app here and nothing goes outward:
// login and share start nothing; what QQ would hand back comes in the way the real SDK brings it, as
// the activity result (request code 10103) that the screen passes to
// com.tencent.connect.common.a_2.a(Intent, IUiListener).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {

	/** The session's token, as c() hands it to com.tencent.connect.a_2. */
	public static final class Token {
		String accessToken;
		long expiresAt;
		String openId;

		/** Whether it holds a token that has not expired. */
		public boolean isValid() {
			return !TextUtils.isEmpty(accessToken) && System.currentTimeMillis() < expiresAt;
		}

		public String getOpenId() {
			return openId;
		}
	}

	private final Token token = new Token();

	Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/** Share to QQ with the Bundle the screen filled; the result arrives through the activity result. */
	public void a(Activity activity, Bundle params, IUiListener listener) {
	}

	/** Sign in; the result arrives through the activity result. */
	public void login(Activity activity, String scope, IUiListener listener) {
	}

	/** Sets the token and its lifetime in seconds. */
	public void a(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
		token.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
	}

	public void a(String openId) {
		token.openId = openId;
	}

	/** Whether the session holds a token that has not expired. */
	public boolean b() {
		return token.isValid();
	}

	public Token c() {
		return token;
	}

	/** Signs out: the session is cleared. */
	public void a() {
		token.accessToken = null;
		token.expiresAt = 0L;
		token.openId = null;
	}
}
