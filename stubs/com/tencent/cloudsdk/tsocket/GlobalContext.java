// Stand-in for the Tencent cloud SDK's context holder (com.tencent.cloudsdk.tsocket.GlobalContext):
// the application hands it its context at start; nothing here uses it further.
package com.tencent.cloudsdk.tsocket;

import android.content.Context;

public final class GlobalContext {
	private static Context context;

	private GlobalContext() {
	}

	public static void setContext(Context c) {
		context = c;
	}
}
