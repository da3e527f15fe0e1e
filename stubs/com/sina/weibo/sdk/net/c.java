// Stand-in for the Weibo SDK's request listener (obfuscated com.sina.weibo.sdk.net.c): a(String) with
// the response text, a(WeiboException) on failure.
package com.sina.weibo.sdk.net;

public interface c {
	void a(String response);

	void a(com.sina.weibo.sdk.b.c exception);
}
