package fm.wawa.music.util;

/**
 * Text checks and the filters for what users type.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** True for null and "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Drops what the server can't store from typed text: characters outside the basic plane
	 * (system emoji, which arrive as surrogate pairs) and control characters other than line
	 * breaks. The app's own faces are image spans on U+FFFC and stay. The result holds nothing
	 * the filter drops, so filtering it again returns it unchanged: the text watchers rewrite
	 * the field only while the result differs, and stop then.
	 */
	public static String stringFilter(String str) {
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (Character.isSurrogate(c)) {
				continue;
			}
			if (Character.isISOControl(c) && c != '\n') {
				continue;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Puts a located or picked place in the form the city list uses, without the "省" and "市"
	 * of official names: the located "深圳市" becomes "深圳", "广东省深圳市" becomes "广东深圳" as
	 * the picker's "广东" + "深圳", and a municipality named twice, "北京市北京市", becomes
	 * "北京". Other text, such as the "无法获取位置信息" that LocationManager writes when it finds
	 * nothing, is only trimmed.
	 */
	public static String locationFileter(String city) {
		String place = city.trim();
		if (place.endsWith("市")) {
			place = place.replace("省", "").replace("市", "");
		}
		int half = place.length() / 2;
		if (half > 0 && place.length() % 2 == 0 && place.substring(0, half).equals(place.substring(half))) {
			place = place.substring(0, half);
		}
		return place;
	}
}
