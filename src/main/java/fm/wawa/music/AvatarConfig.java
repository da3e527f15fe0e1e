/*
 * Holds a mutable static directory path for avatar files on external storage.
 */
package fm.wawa.music;

public final class AvatarConfig {
	public static String avatarDir = "/sdcard/wawa/avatar/";
}
