/*
 * Sends the installed version code to the server, and a handler built for each request decides
 * from the reply whether to notify or only toast. The showResult flag is copied into that handler
 * when the request is made, so changing isShowResult afterwards affects only later checks.
 */
package fm.wawa.music.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.loopj.android.http.RequestParams;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.util.LogUtis;

import org.apache.http.Header;

/**
 * The update check: asks the server for the newest version and, when it is newer than the
 * installed one, posts a notification that opens its package. isShowResult is set when the user
 * asked: then "up to date" and a failed check are told too.
 */
public class VersionManager {
	public static boolean isShowResult;
	static final int NOTIFICATION_ID = 667668;

	public static void startService(Context context) {
		RequestParams params = new RequestParams();
		// The reply is still compared with the installed code in onSuccess.
		params.put("versionCode", CurrentVersion.getVerCode(context));
		HttpUtils.get(context, HttpUtils.getAbsoluteUrl("CmsSite/a/sys/version/mcheck"), params,
				new VersionResponseHandler(context, isShowResult), VersionInfo.class);
	}

	static final class VersionResponseHandler extends HttpUtils.BaseHttpResponseHandler<VersionInfo> {
		private final Context context;
		private final boolean showResult;

		VersionResponseHandler(Context context, boolean showResult) {
			this.context = context;
			this.showResult = showResult;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String body, VersionInfo info) {
			// A null reply or a code that is not strictly greater counts as up to date; for
			// example, server 12 against installed 12.
			if (info != null && info.getVersionCode() > CurrentVersion.getVerCode(context)) {
				notifyNewVersion(context, info);
			} else if (showResult) {
				LogUtis.showTast(context, "已是最新版本");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable error, String body, VersionInfo info) {
			if (showResult) {
				LogUtis.showTast(context, "检查更新失败，请稍后再试");
			}
		}
	}

	static void notifyNewVersion(Context context, VersionInfo info) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// Channels exist only from Android O, so earlier versions post without one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("update", "版本更新",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("update");
		}
		// Tapping opens the server's package URL with a view intent, and auto-cancel then removes
		// the notification.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()));
		builder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true)
				.setContentTitle("发现新版本 " + info.getVersionName()).setContentText(info.getDescription())
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
		// A fixed id, different from the player's, so a newer offer replaces an older one instead
		// of stacking.
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
