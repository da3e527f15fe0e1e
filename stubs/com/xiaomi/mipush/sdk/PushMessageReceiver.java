// Stand-in for the Xiaomi push SDK's receiver (com.xiaomi.mipush.sdk.PushMessageReceiver): what the
// push service hands the app arrives as a broadcast to the app's subclass (declared in the manifest,
// with an intent filter on ACTION when it is sent without a component). The broadcast's extras:
// EXTRA_KIND names the callback and EXTRA_MESSAGE holds the Serializable message:
//   KIND_PASS_THROUGH, a MiPushMessage  -> a(MiPushMessage)                 (message for the app)
//   KIND_ARRIVED,      a MiPushMessage  -> c(MiPushMessage)                 (notification shown)
//   KIND_CLICKED,      a MiPushMessage  -> b(MiPushMessage)                 (notification tapped)
//   KIND_COMMAND,      a MiPushCommandMessage -> a(Context, MiPushCommandMessage) (command result)
//   KIND_REGISTER,     a MiPushCommandMessage -> a(MiPushCommandMessage)   (register result)
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	public static final String EXTRA_KIND = "mipush_kind";
	public static final String EXTRA_MESSAGE = "mipush_message";
	public static final String KIND_PASS_THROUGH = "pass_through";
	public static final String KIND_ARRIVED = "arrived";
	public static final String KIND_CLICKED = "clicked";
	public static final String KIND_COMMAND = "command";
	public static final String KIND_REGISTER = "register";

	@Override
	public void onReceive(Context context, Intent intent) {
		String kind = intent.getStringExtra(EXTRA_KIND);
		Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
		if (KIND_PASS_THROUGH.equals(kind)) {
			a((MiPushMessage) message);
		} else if (KIND_ARRIVED.equals(kind)) {
			c((MiPushMessage) message);
		} else if (KIND_CLICKED.equals(kind)) {
			b((MiPushMessage) message);
		} else if (KIND_COMMAND.equals(kind)) {
			a(context, (MiPushCommandMessage) message);
		} else if (KIND_REGISTER.equals(kind)) {
			a((MiPushCommandMessage) message);
		}
	}

	/** A command's result. */
	public void a(Context context, MiPushCommandMessage message) {
	}

	/** A message for the app, not shown as a notification. */
	public void a(MiPushMessage message) {
	}

	/** A notification was tapped. */
	public void b(MiPushMessage message) {
	}

	/** A notification arrived. */
	public void c(MiPushMessage message) {
	}

	/** The result of registering. */
	public void a(MiPushCommandMessage message) {
	}
}
