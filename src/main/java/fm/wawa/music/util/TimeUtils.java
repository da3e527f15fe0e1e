package fm.wawa.music.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * "How long ago" labels of shares and messages.
 */
public final class TimeUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private TimeUtils() {
	}

	/**
	 * Text for a time in epoch milliseconds, seen from now: under a minute "刚刚", then "n分钟前",
	 * "n小时前", up to a week "n天前", and older ones as their date "yyyy-MM-dd".
	 */
	public static String getTimeAgo(long millis, Context context) {
		long ago = System.currentTimeMillis() - millis;
		if (ago < MINUTE) {
			return "刚刚";
		}
		if (ago < HOUR) {
			return ago / MINUTE + "分钟前";
		}
		if (ago < DAY) {
			return ago / HOUR + "小时前";
		}
		if (ago < 8 * DAY) {
			return ago / DAY + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
	}
}
