package fm.wawa.music.util;

import android.app.Activity;
import android.net.Uri;

/**
 * A screen that takes photos through CropHelper and hears how the crop ended.
 */
public interface CropHandler {

	void onPhotoCropped(Uri uri);

	void onCropCancel();

	void onCropFailed(String message);

	CropParams getCropParams();

	Activity getContext();
}
