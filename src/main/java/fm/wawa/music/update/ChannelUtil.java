package fm.wawa.music.update;

import android.app.Activity;

import fm.wawa.music.util.Util;

/**
 * The distribution channel the app was built for: the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelUtil {

	public static String getChannel(Activity activity) {
		return Util.getMetaData(activity, "UMENG_CHANNEL");
	}
}
