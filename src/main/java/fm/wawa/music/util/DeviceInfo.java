package fm.wawa.music.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen part of the device description a login report carries; the constructor reads it
 * from the context, getInfo hands it out.
 */
public class DeviceInfo {

	private static String info = "";

	public DeviceInfo(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		info = "Screen: " + metrics.widthPixels + "x" + metrics.heightPixels + "," + metrics.densityDpi + "dpi";
	}

	public static Object getInfo() {
		return info;
	}
}
