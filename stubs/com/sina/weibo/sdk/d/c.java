// Stand-in for the Weibo SDK's network helper (obfuscated com.sina.weibo.sdk.d.c). The app uses
// a(Context) as its network check (the main screen goes offline when it is false), so this one
// really asks the ConnectivityManager whether a network is connected.
package com.sina.weibo.sdk.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class c {

	private c() {
	}

	public static boolean a(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
