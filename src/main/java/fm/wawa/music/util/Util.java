package fm.wawa.music.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaomi.mipush.sdk.MiPushClient;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.LoginActivity;
import fm.wawa.music.activity.ShareActivity;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.message.MessageManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The app's shared helpers: who is logged in, flags that tell a page to reload, badges, images,
 * playlists, the share and login screens, and the signing of counter requests.
 */
public final class Util {

	/** Keys of the reload flags; they live in the default preferences, so logging out keeps them. */
	private static final String REFRESH_MUSIC_CYCLE = "refresh_music_cycle";
	private static final String REFRESH_USERINFO = "refresh_userinfo";
	private static final String REFRESH_WAPLAY = "refresh_waplay";

	private static final String PASS_KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final Random random = new Random();

	/** Province to cities, read once from res/raw/citys.txt. */
	private static Map<String, String[]> citys;

	private Util() {
	}

	/** The bitmap as PNG bytes (a share's thumbnail); recycles it when asked. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/** Marks the view (activated state) while new fans wait to be seen. */
	public static void checkHasNewfriend(Context context, View view) {
		view.setActivated(!MessageManager.getInstance().getFriendStack().isEmpty());
	}

	/** Marks the view (activated state) while unread comments, replies, praise or shares wait. */
	public static void checkMessageBox(Context context, View view) {
		MessageManager manager = MessageManager.getInstance();
		view.setActivated(!manager.getMessageStack().isEmpty() || !manager.getShareStack().isEmpty());
	}

	/** One random letter or digit: the "code" of a counter request, from which encode2 is made. */
	public static char createPassKey() {
		return PASS_KEY_CHARS.charAt(random.nextInt(PASS_KEY_CHARS.length()));
	}

	/**
	 * The album's tracks as a playlist with the album set, the track at position selected, and the
	 * album's label ("猎乐 | num.name") as its name, so two lists of one album have the same name.
	 */
	public static Playlist createPlayList(Album album, int position) {
		Playlist playlist = new Playlist();
		if (album.getTracks() != null) {
			playlist.addTracks(album);
		}
		playlist.setAlbum(album);
		playlist.setName(playlist.getPlayListName());
		playlist.select(position);
		return playlist;
	}

	/** The tracks as a playlist with no album of their own; the first one is selected. */
	public static Playlist createPlayList(List<Track> tracks) {
		Playlist playlist = new Playlist();
		for (Track track : tracks) {
			playlist.addTrack(track, Album.emptyAlbum);
		}
		return playlist;
	}

	/**
	 * The sign of a counter request: the parameters as "key=value" joined by "&" in the map's order
	 * (callers pass a TreeMap, so keys are sorted), then the lowercase hex MD5 of that text.
	 */
	public static String createSign(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return MD5Util.MD5(sb.toString());
	}

	/** Loads the image at url into the view with the app's default image options. */
	public static void displayImage(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/** The "devicecode" of a counter request: the lowercase hex MD5 of the device id followed by the pass key. */
	public static String encode2(String deviceUuid, char passKey) {
		return MD5Util.MD5(deviceUuid + passKey);
	}

	/** Provinces, in list order, each with its cities; a province with one entry is a city itself. */
	public static synchronized Map<String, String[]> getCitys(Context context) {
		if (citys == null) {
			Map<String, String[]> map = new LinkedHashMap<String, String[]>();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources()
						.openRawResource(R.raw.citys), "UTF-8"));
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						int colon = line.indexOf(':');
						if (colon > 0) {
							map.put(line.substring(0, colon), line.substring(colon + 1).split(","));
						}
					}
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				LogUtis.log("citys: " + e);
			}
			citys = map;
		}
		return citys;
	}

	/** The manifest's <meta-data> value for key, or null. */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** This device's id (DeviceUuidFactory). */
	public static String getUUID() {
		return new DeviceUuidFactory(WawaApplication.getInstance()).getDeviceUuid().toString();
	}

	/** The page url (it ends in "?") with the logged-in user's id, "" for a visitor, and the item id. */
	public static String getUrlByUidId(Context context, String url, String id) {
		String uid = isVisitors(context) ? "" : SharePreferenceUtil.getLoginName(context);
		return url + "uid=" + uid + "&id=" + id;
	}

	/** True when userId is the logged-in user's id. */
	public static boolean isLoginUser(Context context, String userId) {
		return !isVisitors(context) && SharePreferenceUtil.getLoginName(context).equals(userId);
	}

	public static boolean isLoginUser(Context context, UserInfo user) {
		return user != null && isLoginUser(context, user.getId());
	}

	/** True when nobody is logged in. */
	public static boolean isVisitors(Context context) {
		return StringUtils.isEmpty(SharePreferenceUtil.getLoginName(context));
	}

	public static boolean isRefreshByMusicCycle(Context context) {
		return new SharePreferenceUtil(context).loadBooleanSharedPreference(REFRESH_MUSIC_CYCLE);
	}

	public static void setMusicCycleTag(Context context, boolean refresh) {
		new SharePreferenceUtil(context).saveSharedPreferences(REFRESH_MUSIC_CYCLE, refresh);
	}

	public static boolean isRefreshUserinfoActivity(Context context) {
		return new SharePreferenceUtil(context).loadBooleanSharedPreference(REFRESH_USERINFO);
	}

	public static void setUserinfoActivityTag(Context context, boolean refresh) {
		new SharePreferenceUtil(context).saveSharedPreferences(REFRESH_USERINFO, refresh);
	}

	public static void setWaPlayFragmentTag(Context context, boolean refresh) {
		new SharePreferenceUtil(context).saveSharedPreferences(REFRESH_WAPLAY, refresh);
	}

	/** Gives the push service the logged-in user's id as its account; with nobody logged in, nothing. */
	public static void setMIAccount(Context context) {
		if (!isVisitors(context)) {
			MiPushClient.setUserAccount(context, SharePreferenceUtil.getLoginName(context), null);
		}
	}

	/** Opens the sheet that shares the article to outside apps. */
	public static void shareArticle(Activity activity, Article article) {
		new ShareDialog(activity, article).show();
	}

	/** Opens the screen that shares the track to the music circle. */
	public static void shareMusic(Context context, Track track) {
		ShareActivity.start(context, track);
	}

	public static void startLogin(Context context) {
		LoginActivity.launch(context);
	}

	public static void toastMessage(Context context, String msg) {
		LogUtis.showTast(context, msg);
	}
}
