// Stand-in for the Weibo SDK's user API (obfuscated com.sina.weibo.sdk.c.d), built on a token. The
// request would go to Weibo's servers; nothing goes outward here, so it answers with an error.
package com.sina.weibo.sdk.c;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.net.g;

public class d {

	public d(a_2 accessToken) {
	}

	/** Asks for the profile of the user with this id. */
	public void a(long uid, g listener) {
		listener.a(new com.sina.weibo.sdk.b.c("Weibo servers are not reachable here"));
	}
}
