// Stand-in for the Weibo SDK's authorization listener (obfuscated com.sina.weibo.sdk.a.c): a(Bundle)
// on success with the token values, a(WeiboException) on failure, a() when cancelled.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
	void a(Bundle values);

	void a(com.sina.weibo.sdk.b.c exception);

	void a();
}
