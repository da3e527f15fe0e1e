// Stand-in for the Weibo SDK's user API (obfuscated com.sina.weibo.sdk.c.d), built on a token.
// Nothing goes outward: a(uid, listener) answers as Weibo's users/show would, with the user of that
// id: id and idstr, the screen_name "微博用户" + id, an empty description and the avatar path
// images/weibo-<id>.png (relative: the app's server serves it). A token that is not valid answers an
// error.
package com.sina.weibo.sdk.c;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.net.g;

import org.json.JSONException;
import org.json.JSONObject;

public class d {
	private final a_2 accessToken;

	public d(a_2 accessToken) {
		this.accessToken = accessToken;
	}

	/** Asks for the profile of the user with this id. */
	public void a(long uid, g listener) {
		if (!accessToken.a()) {
			listener.a(new com.sina.weibo.sdk.b.c("invalid_access_token"));
			return;
		}
		try {
			JSONObject user = new JSONObject();
			user.put("id", uid);
			user.put("idstr", String.valueOf(uid));
			user.put("screen_name", "微博用户" + uid);
			user.put("description", "");
			user.put("avatar_large", "images/weibo-" + uid + ".png");
			listener.a(user.toString());
		} catch (JSONException e) {
			listener.a(new com.sina.weibo.sdk.b.c(e.getMessage()));
		}
	}
}
