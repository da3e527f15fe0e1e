/*
 * Reads the installed package's version code and name, falling back to -1 and an empty name when
 * the package lookup fails.
 */
package fm.wawa.music.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version, from its package info.
 */
public class CurrentVersion {

	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// VersionManager sends this -1 to the server and then treats any offered code above -1
			// as newer.
			return -1;
		}
	}

	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
