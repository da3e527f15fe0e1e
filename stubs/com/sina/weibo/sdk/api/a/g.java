// Stand-in for the Weibo SDK's share API (obfuscated com.sina.weibo.sdk.api.a.g); a() tells whether
// the Weibo app is installed. There is no Weibo app here, but like the WeChat stand-in this one plays
// an installed app, so the code takes its single sign-on path, whose result comes in through the
// activity result (see com.sina.weibo.sdk.a.a.a_2).
package com.sina.weibo.sdk.api.a;

public class g {

	g() {
	}

	public boolean a() {
		return true;
	}
}
