package fm.wawa.music.util;

/**
 * Time labels of the player.
 */
public final class Helper {

	private Helper() {
	}

	/** Seconds as "m:ss": 0 gives "0:00", 65 gives "1:05", 3725 gives "62:05". */
	public static String secondsToString(int seconds) {
		int minutes = seconds / 60;
		int rest = seconds % 60;
		return minutes + ":" + (rest < 10 ? "0" : "") + rest;
	}
}
