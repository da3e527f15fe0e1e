/*
 * Receives push SDK callbacks and forwards them as messages to the handler returned by
 * WawaApplication.getMessageReceiver(). Command results become a text message with what 0, custom
 * message content is sent with what 2, and the "intent_uri" extra is sent with what 1.
 * ReceiverHandler handles what 2 by parsing the JSON into a PushMessage and posting it on
 * EventBus. It handles what 1 by opening MagazineActivity. Messages with what 0 match neither
 * case.
 */
package fm.wawa.music.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import de.greenrobot.event.EventBus;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.MagazineActivity;
import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.util.Util;

import java.util.List;

public class MessageReceiver extends PushMessageReceiver {
	@Override
	public final void a(Context context, MiPushCommandMessage message) {
		message.toString();
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		// Starts empty, so the alias, topic and accept-time branches still send a message,
		// carrying an empty string.
		String log = "";
		if ("register".equals(command)) {
			// A result code of 0 means the command succeeded. Any other value takes the failure
			// text.
			if (message.getResultCode() == 0L) {
				log = "注册成功";
			} else {
				log = "注册失败";
			}
		} else if ("set-alias".equals(command) || "unset-alias".equals(command)) {
			// alias results are not reported
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "帐号设置成功";
			} else {
				log = "帐号设置失败";
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "注销帐号成功";
				// Runs only when unsetting the account succeeds.
				Util.setMIAccount(context);
			} else {
				log = "注销帐号失败";
			}
		} else if ("subscribe-topic".equals(command) || "unsubscibe-topic".equals(command)
				|| "accept-time".equals(command)) {
			// topic and accept-time results are not reported
		} else {
			// An unlisted command sends the SDK's reason text instead of a fixed message.
			log = message.getReason();
		}
		// A new Message has what 0, so ReceiverHandler's switch skips it.
		Message message2Main = new Message();
		message2Main.obj = log;
		WawaApplication.getInstance().getMessageReceiver().sendMessage(message2Main);
	}

	@Override
	public final void a(MiPushMessage message) {
		new StringBuilder("custom message:").append(message.toString());
		// Custom message content travels as what 2, which ReceiverHandler parses as PushMessage
		// JSON.
		WawaApplication.getInstance().getMessageReceiver().obtainMessage(2, message.getContent()).sendToTarget();
	}

@Override
public final void c(MiPushMessage miPushMessage) {
	miPushMessage.toString();
}

@Override
public final void b(MiPushMessage message) {
	new StringBuilder("----------"+message.getExtra().get("intent_uri"));
	// The "intent_uri" extra travels as what 1. The handler ignores this value and only opens
	// MagazineActivity.
	WawaApplication.getInstance().getMessageReceiver().obtainMessage(1,message.getExtra().get("intent_uri") ).sendToTarget();
}

	@Override
	public final void a(MiPushCommandMessage message) {
		new StringBuilder("===============").append(message);
	}

	/**
	 * Keeps the Context so it can start MagazineActivity from outside an Activity.
	 */
	public final static class ReceiverHandler extends Handler{
		private Context context;
		public ReceiverHandler(Context context){
			this.context=context;
		};
		@Override
		public final void handleMessage(Message msg) {
			switch(msg.what){
				case 2:
					String json = msg.obj.toString();
					// A notice such as an update may come without a from object.
					PushMessage messageBean = new Gson().fromJson(json, PushMessage.class);
					new StringBuilder("userinfo:"+(messageBean.getFrom() == null ? null : messageBean.getFrom().getName()));
					EventBus.getDefault().post(messageBean);
				break;
				case 1:
					Intent mainIntent=new Intent(context,MagazineActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is required when startActivity is called with a
					// non-Activity context.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mainIntent);
				break;
			}
			if(!TextUtils.isEmpty((String)msg.obj)){
			}
		}
	};
}
