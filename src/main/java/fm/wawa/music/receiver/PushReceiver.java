/*
 * Handles JPush broadcasts. Every broadcast first checks the stored alias flag, and only then does
 * the action decide the rest. A custom message is parsed from JSON into a UserInfo and posted on
 * the default EventBus, and an opened notification launches MainActivity with the push extras. The
 * remaining actions only read values or build log strings that are then dropped. The handler and
 * the alias callback are created per receiver instance, and both are given that instance.
 */
package fm.wawa.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import de.greenrobot.event.EventBus;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.MainActivity;
import fm.wawa.music.api.impl.UserInfoBuilder;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    final TagAliasCallback aliasCallback = new PushAliasCallback(this);
    final Handler handler = new PushHandler(this);

    /**
     * Renders one "\nkey:..., value:..." line per extra, reading the notification id as an int,
     * the connection flag as a boolean and every other key as a string; an empty bundle gives an
     * empty string.
     */
    private static String dumpExtras(Bundle bundle) {
        StringBuilder extras = new StringBuilder();
        for (String key : bundle.keySet())
        {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID))
                extras.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            else
            if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE))
                extras.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            else
                extras.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
        }

        return extras.toString();
    }

    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        StringBuilder builder = new StringBuilder();
        builder.append("[MyReceiver] onReceive - ").append(intent.getAction());
        builder.append(", extras: ").append(dumpExtras(bundle));
        WawaApplication app = WawaApplication.getInstance();
        // While "set_alias" is false, every broadcast of any action sends message 1001 with the
        // logged-in user's id as alias to the handler; PushAliasCallback sets the flag.
        if(!SharePreferenceUtil.isSetAlias(app)){
            String alias = SharePreferenceUtil.getLoginName(WawaApplication.getInstance());
            handler.sendMessage(handler.obtainMessage(1001,
                    alias));
        }
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            new StringBuilder().append("[MyReceiver] 接收到推送下来的自定义消息: ").append(bundle.getString(JPushInterface.EXTRA_MESSAGE));
            String json = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            try {
                // A message that is not valid JSON only prints the stack trace, so nothing is
                // posted.
                UserInfo info = new UserInfoBuilder().build(new JSONObject(json));
                new StringBuilder().append("userinfo:").append(info.toString());
                // Delivered to every subscriber registered for UserInfo on the default bus.
                EventBus.getDefault().post(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent i = new Intent(context, MainActivity.class);
            i.putExtras(bundle);
            // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP brings
            // an existing MainActivity forward and closes the activities above it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            new StringBuilder().append("[MyReceiver] 用户收到到RICH PUSH CALLBACK: ").append(bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            new StringBuilder().append("[MyReceiver]").append(intent.getAction()).append(" connected state change to ").append(connected);
        } else {
            new StringBuilder().append("[MyReceiver] Unhandled intent - ").append(intent.getAction());
        }
    }
}
