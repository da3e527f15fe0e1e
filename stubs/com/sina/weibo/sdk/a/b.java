// Stand-in for the Weibo SDK's web authorization (obfuscated com.sina.weibo.sdk.a.b): app key,
// redirect URL and scope. The real one shows Weibo's sign-in page in a dialog; nothing goes outward
// here, so a(listener) shows nothing and the listener hears nothing.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class b {

	public b(Context context, String appKey, String redirectUrl, String scope) {
	}

	public void a(c listener) {
	}
}
