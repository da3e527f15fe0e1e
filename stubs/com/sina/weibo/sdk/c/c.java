// Stand-in for the Weibo SDK's status (post) API (obfuscated com.sina.weibo.sdk.c.c), built on a
// token; the code only constructs it.
package com.sina.weibo.sdk.c;

import com.sina.weibo.sdk.a.a_2;

public class c {

	public c(a_2 accessToken) {
	}
}
