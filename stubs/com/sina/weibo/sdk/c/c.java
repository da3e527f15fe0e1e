// Stand-in for the Weibo SDK's status (post) API (obfuscated com.sina.weibo.sdk.c.c), built on a
// token. Nothing goes outward: a(text, listener) answers as Weibo's statuses/update would, with the
// posted status: a new id and idstr, the text, and the user of the token (its idstr). A token that is
// not valid, or an empty text, answers an error.
package com.sina.weibo.sdk.c;

import android.text.TextUtils;

import com.sina.weibo.sdk.a.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
	private static long lastId;
	private final a_2 accessToken;

	public c(a_2 accessToken) {
		this.accessToken = accessToken;
	}

	/** Posts a status with this text. */
	public void a(String status, com.sina.weibo.sdk.net.c listener) {
		if (!accessToken.a()) {
			listener.a(new com.sina.weibo.sdk.b.c("invalid_access_token"));
			return;
		}
		if (TextUtils.isEmpty(status)) {
			listener.a(new com.sina.weibo.sdk.b.c("content is null"));
			return;
		}
		try {
			long id = ++lastId;
			JSONObject user = new JSONObject();
			user.put("idstr", accessToken.b());
			JSONObject posted = new JSONObject();
			posted.put("id", id);
			posted.put("idstr", String.valueOf(id));
			posted.put("text", status);
			posted.put("user", user);
			listener.a(posted.toString());
		} catch (JSONException e) {
			listener.a(new com.sina.weibo.sdk.b.c(e.getMessage()));
		}
	}
}
