// Stand-in for the Weibo SDK's single sign-on handler (obfuscated com.sina.weibo.sdk.a.a.a_2). There
// is no Weibo app here and nothing goes outward: a(listener) starts nothing; what Weibo would hand
// back comes in the way the real SDK brings it, as the activity result the screen passes to
// a(requestCode, resultCode, data): RESULT_OK hands the data's extras (see a.a_2.a(Bundle)) to the
// listener, RESULT_CANCELED reports a cancel.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.c;

public class a_2 {
	private c listener;

	public a_2(Activity activity, b auth) {
	}

	public void a(c listener) {
		this.listener = listener;
	}

	public void a(int requestCode, int resultCode, Intent data) {
		if (listener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK && data != null) {
			listener.a(data.getExtras());
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.a();
		}
	}
}
