/*
 * Holds process-wide static state: a DiskCache set through setDatabase and the current user id,
 * which is also publicly writable.
 */
package fm.wawa.music.api.account;

import fm.wawa.music.db.DiskCache;

public final class AppRegistry {
  public static void setDatabase(DiskCache cache) {
    database = cache;
  }

  public static void setCurrentUid(String uid) {
	  currentUid = uid;
  }

  private static DiskCache database = null;
  public static String currentUid = null;
}
