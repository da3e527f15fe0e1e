/*
 * Keeps one PlayerEngine and publishes it as the application's player while the service lives,
 * turning start intents into engine calls. The engine here is a subclass that prefers a downloaded
 * file to the stream and, when a list with one particular name ends, fetches a fresh radio list.
 * The service also owns the ongoing notification, a call-state listener, a partial wake lock and
 * the scrobble broadcast. onDestroy stops playback, drops the listener, notification and wake
 * lock, and clears the application's player.
 */
package fm.wawa.music.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.PlayerActivity;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;
import fm.wawa.music.player.PlaybackListener;
import fm.wawa.music.player.PlayerEngine;
import fm.wawa.music.stats.Statistics;

/**
 * Holds the player engine while music plays, and takes the actions WawaApplication's controller
 * sends: "play", "next", "prev", "stop" and "bind_listener".
 */
public class PlayerService extends Service {
	private static final String CHANNEL = "player";

	PlayerEngine playerEngine;
	/** The screen's listener, taken from WawaApplication on "bind_listener". */
	PlaybackListener playbackListener;
	PowerManager.WakeLock wakeLock;
	WifiManager wifiManager;
	TelephonyManager telephonyManager;
	NotificationManager notificationManager;
	private PhoneCallListener phoneCallListener;

	@Override
	public void onCreate() {
		super.onCreate();
		WawaApplication app = WawaApplication.getInstance();
		playerEngine = new PlayerEngine() {
			@Override
			protected String sourceOf(Track track) {
				// The download provider's path for the track wins. With a null path the stream URL
				// is used, so a downloaded track plays from its file.
				String path = WawaApplication.getInstance().getDownloadManager().getProvider().getTrackPath(track);
				return path != null ? path : track.getStream();
			}

			@Override
			protected void listCompleted() {
				// The base stop runs first and releases the finished player. Then, for a list with
				// the name checked here, a new radio list is requested; any other list just stays
				// stopped.
				super.listCompleted();
				if ("\u6316\u54c7FM".equals(getPlaylist().getName()))
					loadRadio();
			}
		};
		playerEngine.setPlayerListener(new PlayerCallback(this));
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				WawaApplication.appTag);
		// a stop may come without a start before it
		wakeLock.setReferenceCounted(false);
		wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL,
				getString(R.string.player_notification_channel), NotificationManager.IMPORTANCE_LOW));
		phoneCallListener = new PhoneCallListener(this);
		telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
		// Other code reaches the engine through this field, which is set only after the engine has
		// its listener; onDestroy sets it back to null.
		app.player = playerEngine;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		WawaApplication app = WawaApplication.getInstance();
		// A null intent gives a null action, which falls into the last branch: the playlist is
		// filled in but nothing plays.
		String action = intent == null ? null : intent.getAction();
		if ("bind_listener".equals(action)) {
			playbackListener = app.getPlayerListener();
		} else if ("stop".equals(action)) {
			playerEngine.stop();
		} else {
			// The engine keeps the playlist it already has; the application's current one is taken
			// only when the engine has none.
			if (playerEngine.getPlaylist() == null)
				playerEngine.setPlaylist(app.getCurrentPlaylist());
			if ("play".equals(action)) {
				// With no playlist anywhere, play fetches a radio list instead. Next and prev with
				// no playlist do nothing, because the engine returns early.
				if (playerEngine.getPlaylist() == null)
					loadRadio();
				else
					playerEngine.play();
			} else if ("next".equals(action)) {
				playerEngine.playNext();
			} else if ("prev".equals(action)) {
				playerEngine.playPrevious();
			}
		}
		return START_NOT_STICKY;
	}

	/**
	 * With nothing to play, or when the radio list has ended, asks the server for a radio list;
	 * PlaylistResponseHandler plays it.
	 */
	private void loadRadio() {
		RequestParams params = new RequestParams();
		// Asks for a page of 20 tracks, and the handler gets the list parsed into the type
		// TrackListTypeToken gives.
		params.put("pageSize", 20);
		HttpUtils.get(this, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/mrandom"), params,
				new PlaylistResponseHandler(this), new TrackListTypeToken(this).getType());
	}

	@Override
	public void onDestroy() {
		playerEngine.stop();
		// Unregistering needs the same listener object that was registered in onCreate, which is
		// why it is kept in a field.
		telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
		// This is the same id the notification is posted with, so the cancel removes exactly that
		// notification.
		notificationManager.cancel(667667);
		wakeLock.release();
		WawaApplication.getInstance().player = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Shows the playing track in the notification; a tap opens the player.
	 */
	void displayNotification() {
		PlaylistEntry entry = playerEngine.getPlaylist() == null ? null : playerEngine.getPlaylist().getSelectedTrack();
		if (entry == null)
			return;
		Track track = entry.getTrack();
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_player);
		views.setTextViewText(R.id.notification_title, track.getName());
		views.setTextViewText(R.id.notification_artist, track.getAutor());
		// The notification below is posted straight away, before the artwork arrives.
		ImageLoader.getInstance().loadImage(track.getImage(), new ImageSize(100, 100),
				new NotificationArtworkListener(this, views));
		// Newer Android requires FLAG_IMMUTABLE on a PendingIntent. FLAG_UPDATE_CURRENT reuses the
		// intent held under request code 0.
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, PlayerActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this, CHANNEL).setSmallIcon(R.drawable.ic_launcher)
				.setContent(views).setContentIntent(open).setOngoing(true).build();
		notificationManager.notify(667667, notification);
	}

	/**
	 * Once the artwork is loaded, the notification of a playing track is shown again with it.
	 */
	void refreshNotification(boolean playing) {
		if (playing)
			displayNotification();
	}

	/**
	 * Counts a play of the entry's track on the server.
	 */
	static void countPlay(PlaylistEntry entry) {
		Statistics.hitMusic(String.valueOf(entry.getTrack().getId()));
	}

	/**
	 * Tells scrobbling apps which track plays, through the common music broadcast.
	 */
	void scrobble() {
		PlaylistEntry entry = playerEngine.getPlaylist() == null ? null : playerEngine.getPlaylist().getSelectedTrack();
		if (entry == null)
			return;
		Intent intent = new Intent("com.android.music.metachanged");
		intent.putExtra("artist", entry.getTrack().getAutor());
		intent.putExtra("track", entry.getTrack().getName());
		// While a track is being prepared, the engine reports whether it will start once ready,
		// not the MediaPlayer's own state.
		intent.putExtra("playing", playerEngine.isPlaying());
		sendBroadcast(intent);
	}
}
