// Stand-in for the QQ (Tencent Open) SDK's user-info request (obfuscated com.tencent.connect.a_2).
// Nothing goes outward: it answers from the session it is built on, as QQ's get_user_info would, with
// the profile of the signed-in account: ret 0, an empty msg, the nickname "QQ用户" + open id and the
// avatar path images/qq-<open id>.png (relative: the app's server serves it). A session without a
// valid token answers an error.
package com.tencent.connect;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
	private final Tencent.Token token;

	public a_2(Tencent.Token token) {
		this.token = token;
	}

	/** Asks for the signed-in user's profile. */
	public void a(IUiListener listener) {
		if (!token.isValid()) {
			listener.onError(new UiError("token is invalid or expired"));
			return;
		}
		try {
			JSONObject profile = new JSONObject();
			profile.put("ret", 0);
			profile.put("msg", "");
			profile.put("nickname", "QQ用户" + token.getOpenId());
			profile.put("figureurl_qq_2", "images/qq-" + token.getOpenId() + ".png");
			listener.onComplete(profile);
		} catch (JSONException e) {
			listener.onError(new UiError(e.getMessage()));
		}
	}
}
