package fm.wawa.music.receiver;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import fm.wawa.music.WawaApplication;

/**
 * Message 1001 carries the alias (the logged-in user's id) to set at JPush; the result goes to the
 * receiver's PushAliasCallback.
 */
final class PushHandler extends Handler {
	final PushReceiver receiver;

	PushHandler(PushReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			JPushInterface.setAlias(WawaApplication.getInstance(), (String) msg.obj, receiver.aliasCallback);
			break;
		default:
			break;
		}
	}
}
