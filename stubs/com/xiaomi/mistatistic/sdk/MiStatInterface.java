// Stand-in for the Xiaomi statistics SDK (com.xiaomi.mistatistic.sdk.MiStatInterface): set-up and
// page timing calls, accepted and recorded nowhere (nothing goes outward).
package com.xiaomi.mistatistic.sdk;

import android.content.Context;

public final class MiStatInterface {

	private MiStatInterface() {
	}

	public static void initialize(Context context, String appId, String appKey, String channel) {
	}

	public static void setUploadPolicy(int policy, long interval) {
	}

	public static void enableLog() {
	}

	public static void enableExceptionCatcher(boolean enable) {
	}

	public static void recordPageStart(Context context, String pageName) {
	}

	public static void recordPageEnd() {
	}
}
