package fm.wawa.music.util;

import android.content.Context;

/**
 * Lets a click that needs the server through only while a network is up.
 */
public final class ClickFilter {

	private ClickFilter() {
	}

	/**
	 * True when a network is connected (the app's network check, the same the main screen uses);
	 * otherwise tells the user so and returns false.
	 */
	public static boolean filterNetwork(Context context) {
		if (com.sina.weibo.sdk.d.c.a(context)) {
			return true;
		}
		LogUtis.showTast(context, "当前网络不可用，请检查网络!");
		return false;
	}
}
