// Stand-in for the Weibo SDK's status (post) API (obfuscated com.sina.weibo.sdk.c.c), built on a
// token. a(text, listener) would post a status to Weibo's servers; nothing goes outward here, so it
// answers with an error.
package com.sina.weibo.sdk.c;

import com.sina.weibo.sdk.a.a_2;

public class c {

	public c(a_2 accessToken) {
	}

	/** Posts a status with this text. */
	public void a(String status, com.sina.weibo.sdk.net.c listener) {
		listener.a(new com.sina.weibo.sdk.b.c("Weibo servers are not reachable here"));
	}
}
