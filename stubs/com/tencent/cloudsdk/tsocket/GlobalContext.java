// Stand-in for the Tencent cloud SDK's context holder (com.tencent.cloudsdk.tsocket.GlobalContext):
// the application hands it its context at start; this stand-in keeps none.
package com.tencent.cloudsdk.tsocket;

import android.content.Context;

public final class GlobalContext {

	private GlobalContext() {
	}

	public static void setContext(Context c) {
	}
}
