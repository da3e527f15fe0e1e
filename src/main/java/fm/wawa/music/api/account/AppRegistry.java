package fm.wawa.music.api.account;

import fm.wawa.music.db.DiskCache;

/**
 * Process-wide static values. Each setter simply replaces the previous value.
 */
public final class AppRegistry {
  public static void setDatabase(DiskCache key) {
    database = key;
  }

  public static void setCurrentUid(String key) {
	  currentUid = key;
  }

  private static DiskCache database = null;
  public static String currentUid = null;
}
