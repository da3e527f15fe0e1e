// Stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk.MiPushClient). Nothing goes
// outward: registering and setting or unsetting the user account are accepted and do nothing; what the
// push service would hand back (command results, messages) comes in as the broadcast to the app's
// PushMessageReceiver (see PushMessageReceiver).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

	private MiPushClient() {
	}

	public static void registerPush(Context context, String appId, String appKey) {
	}

	public static void setUserAccount(Context context, String account, String category) {
	}

	public static void unsetUserAccount(Context context, String account, String category) {
	}
}
