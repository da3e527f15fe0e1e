// Stand-in for the Weibo SDK's share API factory (obfuscated com.sina.weibo.sdk.api.a.h).
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public class h {

	h() {
	}

	public static g a(Context context, String appKey) {
		return new g();
	}
}
