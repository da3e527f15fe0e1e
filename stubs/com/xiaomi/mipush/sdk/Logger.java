// Stand-in for the Xiaomi push SDK's log switch (com.xiaomi.mipush.sdk.Logger): the app hands it the
// logger that takes the SDK's log lines; this stand-in writes none.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.c;

public final class Logger {

	private Logger() {
	}

	public static void setLogger(Context context, c newLogger) {
	}
}
