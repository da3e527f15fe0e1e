package fm.wawa.music.util;

import android.net.Uri;

import fm.wawa.music.AvatarConfig;

import java.io.File;

/**
 * Where a photo taken or cropped for a share is written.
 */
public class CropParams {

	public Uri uri;

	public CropParams() {
		uri = Uri.fromFile(new File(AvatarConfig.avatarDir, "crop_cache_file.jpg"));
	}
}
