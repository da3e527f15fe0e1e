// Stand-in for the Weibo SDK's access token (obfuscated com.sina.weibo.sdk.a.a_2): user id, token and
// expiry time in milliseconds. a(Bundle) reads an authorization result whose extras are "uid",
// "access_token" and "expires_in" (lifetime in seconds).
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public a_2() {
	}

	public static a_2 a(Bundle values) {
		a_2 accessToken = new a_2();
		if (values != null) {
			accessToken.a(values.getString("uid", ""));
			accessToken.b(values.getString("access_token", ""));
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn)) {
				accessToken.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
			}
		}
		return accessToken;
	}

	/** Whether there is a token that has not expired (0 is no expiry). */
	public boolean a() {
		return !TextUtils.isEmpty(token) && (expiresTime == 0L || System.currentTimeMillis() < expiresTime);
	}

	public String b() {
		return uid;
	}

	public String c() {
		return token;
	}

	public long d() {
		return expiresTime;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
