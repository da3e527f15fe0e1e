// Stand-in for the QQ (Tencent Open) SDK's user-info request (obfuscated com.tencent.connect.a_2).
// The request would go to QQ's servers; nothing goes outward here, so it answers with an error.
package com.tencent.connect;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class a_2 {

	public a_2(Tencent.Token token) {
	}

	/** Asks for the signed-in user's profile. */
	public void a(IUiListener listener) {
		listener.onError(new UiError("QQ servers are not reachable here"));
	}
}
