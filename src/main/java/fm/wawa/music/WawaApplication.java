/*
 * Sets up app-wide services in onCreate and shares playback state with the rest of the app.
 * onCreate restores the session id into the account registry, creates the caches and download
 * manager, restores saved equalizer settings, configures Universal Image Loader, starts statistics
 * and, in the main process only, push, and then marks the app ready. The app also tracks open
 * activities, the equalizer, and current, queued and pending playlists. PlaybackController calls
 * the public player field directly when it is set, and otherwise sends action intents that start
 * PlayerService.
 */
package fm.wawa.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.cloudsdk.tsocket.GlobalContext;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import fm.wawa.music.message.MessageManager;
import fm.wawa.music.api.account.AppRegistry;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.data.auth.Constants;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.player.PlaybackListener;
import fm.wawa.music.db.DiskCache;
import fm.wawa.music.receiver.MessageReceiver;
import fm.wawa.music.service.PlayerService;
import fm.wawa.music.util.ImageCache;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.util.download.DownloadManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WawaApplication extends Application {
	/**
	 * Assigned in onCreate; before that, getInstance constructs a separate object, which onCreate
	 * later replaces.
	 */
	private static WawaApplication instance;
	public static String appTag = "wawa";

	public static WawaApplication getInstance() {
		if (instance == null) {
			instance = new WawaApplication();
		}
		return instance;
	}

	/**
	 * Shared default for image loading: default_l is shown while loading, for an empty URI and on
	 * failure, and images are cached in memory and on disk.
	 */
	public static DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_l).showImageForEmptyUri(R.drawable.default_l)
			.showImageOnFail(R.drawable.default_l).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer()).build();
	/**
	 * Assigned from outside this class; PlaybackController checks it for null on each command to
	 * choose between a direct call and a service intent.
	 */
	public MusicPlayer player;
	private ImageCache imageCache;
	private DiskCache database;
	private MediaPlayer mediaPlayer;
	private Equalizer equalizer;
	private Equalizer.Settings equalizerSettings;

	/**
	 * Created lazily by getPlaybackController, so there is one controller per application object.
	 */
	private MusicPlayer playbackController;
	/**
	 * Written by PlaybackController.setPlayerListener and returned by getPlayerListener.
	 */
	private PlaybackListener playerListener;
	private Playlist currentPlaylist;
	private Playlist queuedPlaylist;
	private Playlist pendingPlaylist;
	private DownloadManager downloadManager;
	private List<Activity> activities;
	private String sessionId;
	private MessageReceiver.ReceiverHandler messageReceiver;
	/**
	 * -2 is both the start value and the reset value; in this class only resetStateCode writes it.
	 */
	private short stateCode = -2;
	/**
	 * Set to true as the last step of onCreate and cleared by markNotReady.
	 */
	private boolean ready;

	@Override
	public void onCreate() {
		super.onCreate();
		imageCache = new ImageCache();

		database = DiskCache.getInstance(this);

		AppRegistry.setDatabase(database);
		// The stored session id is handed to AppRegistry and Constants before any other service is
		// created.
		sessionId = new SharePreferenceUtil(this, ".session").loadStringSharedPreference("session_id");
		AppRegistry.setCurrentUid(sessionId);
		Constants.SESSION_ID = sessionId;
		// Assigned before ArticleCategories is first used below, so its static block, and
		// GlobalContext later on, get this object.
		instance = this;
		downloadManager = new DownloadManagerImpl(this);
		// Restores the string that setEqualizerSettings saved; if it is missing or empty,
		// equalizerSettings stays null.
		String settingsString = PreferenceManager.getDefaultSharedPreferences(this).getString("equalizer", null);
		if (settingsString != null && settingsString.length() > 0) {
			equalizerSettings = new Equalizer.Settings(settingsString);
		}
		// 初始化Universal Image Loader框架
		Context context = this.getApplicationContext();
		File cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "/wawa/image");
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				context);
		// 设置线程优先级
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		// 设置磁盘缓存(本地缓存)文件名称的生成类
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024);
		// LIFO makes the most recently requested image load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs(); // 将日志打印到控制台
		config.discCache(new UnlimitedDiscCache(cacheDir));// 自定义缓存路径
		config.denyCacheImageMultipleSizesInMemory();
		// RAM cache size 2 MB
		config.memoryCacheSize(2 * 1024 * 1024);
		// 设置默认显示配置，如果在使用imageLoader的display时，没有制定特殊的options，就表示使用本options
		config.defaultDisplayImageOptions(displayImageOptions);
		// connectTimeout (5 s), readTimeout (30 s)超时时间
		config.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000));
		// 激活设置
		ImageLoader.getInstance().init(config.build());

		activities = new ArrayList<Activity>();

		// Reading umengChannel triggers the static setup of ArticleCategories.
		MiStatInterface.initialize(getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY",
				ArticleCategories.umengChannel);
		MiStatInterface.setUploadPolicy(3, 0L);
		MiStatInterface.enableLog();
		MiStatInterface.enableExceptionCatcher(true);
		// Application.onCreate runs in every process of the app, so push registration is limited
		// to the main one.
		if (isMainProcess()) {
			MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
		}
		Logger.setLogger(this, new LoggerAdapter(this));

		if (messageReceiver == null)
			messageReceiver = new MessageReceiver.ReceiverHandler(getApplicationContext());
		MessageManager.init(this);
		GlobalContext.setContext(instance);
		this.ready = true;
	}

	/**
	 * Activities register here so that finishActivities can reach all of them.
	 */
	public final void addActivity(Activity activity) {
		activities.add(activity);
	}

	public final void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Calls finish on each tracked activity but does not clear the list itself.
	 */
	public final void finishActivities() {
		for (Activity activity : activities) {
			activity.finish();
		}
	}

	public final void setMediaPlayer(MediaPlayer p) {
		mediaPlayer = p;
	}

	public final void setEqualizer(Equalizer e) {
		equalizer = e;
	}

	public final Equalizer getEqualizer() {
		return equalizer;
	}

	public final Equalizer.Settings getEqualizerSettings() {
		return equalizerSettings;
	}

	/**
	 * Applies the settings to the live equalizer only if it still responds, and ignores
	 * unsupported properties; the settings are stored and saved as a string either way, so
	 * settings must not be null.
	 */
	@SuppressLint("NewApi")
	public final void setEqualizerSettings(Equalizer.Settings settings) {
		if (isEqualizerAvailable())
			try {
				equalizer.setProperties(settings);
			} catch (UnsupportedOperationException ex) {
			}
		equalizerSettings = settings;
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("equalizer", equalizerSettings.toString())
				.apply();
	}

	/**
	 * Probes the equalizer with getProperties; a RuntimeException, for example from a released
	 * effect, counts as unavailable.
	 */
	@SuppressLint("NewApi")
	private boolean isEqualizerAvailable() {
		if (equalizer != null) {
			try {
				equalizer.getProperties();
				return true;
			} catch (RuntimeException e) {

			}
		}
		return false;
	}

	public final void resetStateCode() {
		stateCode = -2;
	}

	public final short getStateCode() {
		return stateCode;
	}

	/**
	 * Get music player controller
	 * 
	 * @return MusicPlayer
	 */
	public final MusicPlayer getPlaybackController() {
		if (playbackController == null) {
			playbackController = new PlaybackController();
		}
		return playbackController;
	}

	/**
	 * Set invoke-callback listener when state changes
	 * 
	 * @param listener
	 */
	public final void setPlayerListener(PlaybackListener listener) {
		// The listener is stored by the controller, which may send bind_listener to PlayerService.
		getPlaybackController().setPlayerListener(listener);
	}

	public final PlaybackListener getPlayerListener() {
		return playerListener;
	}

	public final Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	public final String getDownloadFormat() {
		// Falls back to "mp31" when no format has been chosen.
		return PreferenceManager.getDefaultSharedPreferences(this).getString("download_format", "mp31");
	}

	public final DownloadManager getDownloadManager() {
		return downloadManager;
	}

	public final void setCurrentPlaylist(Playlist p) {
		currentPlaylist = p;
	}

	public final void setQueuedPlaylist(Playlist queuedPlaylist) {
		this.queuedPlaylist = queuedPlaylist;
	}

	public final Playlist getQueuedPlaylist() {
		return queuedPlaylist;
	}

	public final void setPendingPlaylist(Playlist pendingPlaylist) {
		this.pendingPlaylist = pendingPlaylist;
	}

	public final Playlist getPendingPlaylist() {
		return pendingPlaylist;
	}

	/**
	 * The main process is the one whose name equals the package name; this process is found by
	 * matching its pid among the running processes.
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	public final MessageReceiver.ReceiverHandler getMessageReceiver() {
		return messageReceiver;
	}

	public final void markNotReady() {
		this.ready = false;
	}

	public final boolean isReady() {
		return ready;
	}

	/**
	 * Playback facade over the shared player and playlist fields: commands go straight to player
	 * when it exists, otherwise most become PlayerService intents so the service can start and
	 * handle them.
	 */
	private final class PlaybackController implements MusicPlayer {

		private PlaybackController() {
		}

		@Override
		public final Playlist getPlaylist() {
			return currentPlaylist;
		}

		@Override
		public final boolean isPlaying() {
			// Reports false when no player is attached.
			return player == null ? false : player.isPlaying();
		}

		@Override
		public final void playNext() {
			if (player != null) {
				// Hands currentPlaylist to a player that has none before asking it to advance.
				ensurePlaylist();
				player.playNext();
			} else {
				// With no player, the "next" action is sent to PlayerService, which starts the
				// service if it is not running.
				sendAction("next");
			}
		}

		@Override
		public final void setPlaylist(Playlist playlist) {
			// Stored even without a player, so ensurePlaylist can pass it on once a player
			// appears.
			currentPlaylist = playlist;
			if (player != null) {
				player.setPlaylist(playlist);
			}
		}

		@Override
		public final void openPlaylist(Playlist playlist) {
			setPlaylist(playlist);
		}

		@Override
		public final void reset() {
			if (player != null) {
				ensurePlaylist();
				player.reset();
			} else {
				// With no player, reset sends the same "play" action as play().
				sendAction("play");
			}
		}

		@Override
		public final void pause() {
			// Pausing without a player does nothing and sends no intent.
			if (player != null)
				player.pause();
		}

		@Override
		public final void play() {
			if (player != null) {
				ensurePlaylist();
				player.play();
			} else {
				sendAction("play");
			}
		}

		@Override
		public final void playPrevious() {
			if (player != null) {
				ensurePlaylist();
				player.playPrevious();
			} else {
				sendAction("prev");
			}
		}

		@Override
		public final void setPlayerListener(PlaybackListener listener) {
			playerListener = listener;
			// Sends bind_listener when a player exists or a listener was given; clearing the
			// listener while no player exists sends nothing.
			if (player != null || playerListener != null)
				sendAction("bind_listener");
		}

		@Override
		public final void stop() {
			// The "stop" action is delivered first, then the service is stopped.
			sendAction("stop");
			stopService(new Intent(WawaApplication.this, PlayerService.class));
		}

		private void sendAction(String action) {
			Intent intent = new Intent(WawaApplication.this, PlayerService.class);
			intent.setAction(action);
			startService(intent);
		}

		private void ensurePlaylist() {
			// Only fills in a missing playlist; a player that already has one keeps it.
			if (player != null && player.getPlaylist() == null && currentPlaylist != null)
				player.setPlaylist(currentPlaylist);
		}

		@Override
		public final void setPlaybackMode(Playlist.PlaylistPlaybackMode playbackMode) {
			// With no current playlist there is nothing to set the mode on.
			if (currentPlaylist != null)
				currentPlaylist.setPlaylistPlaybackMode(playbackMode);
		}

		@Override
		public final Playlist.PlaylistPlaybackMode getPlaybackMode() {
			// NORMAL is reported when there is no current playlist.
			return currentPlaylist == null ? Playlist.PlaylistPlaybackMode.NORMAL
					: currentPlaylist.getPlaylistPlaybackMode();
		}

		@Override
		public final void seekTo(int msec) {
			// Seeking, like volume and pitch below, is dropped silently when no player is
			// attached.
			if (player != null)
				player.seekTo(msec);
		}

		@Override
		public final void setVolume(int volume) {
			if (player != null)
				player.setVolume(volume);
		}

		@Override
		public final void setPitch(int pitch) {
			if (player != null)
				player.setPitch(pitch);
		}
	}
}
