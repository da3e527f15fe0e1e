package fm.wawa.music.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Intents that take a photo with the camera or pick and crop one from the gallery, and the routing
 * of their results: a photo from the camera is cropped next, a cropped one goes to the handler.
 */
public final class CropHelper {

	/** Request code of a crop (from the gallery, or after the camera). */
	public static final int REQUEST_CROP = 127;
	/** Request code of the camera. */
	public static final int REQUEST_CAMERA = 128;

	private static final int OUTPUT_SIZE = 300;

	private CropHelper() {
	}

	public static Intent buildCaptureIntent(Uri uri) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
	}

	public static Intent buildCropFromGalleryIntent(CropParams params) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		return putCropExtras(intent, params);
	}

	private static Intent buildCropFromUriIntent(CropParams params) {
		Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(params.uri, "image/*");
		return putCropExtras(intent, params);
	}

	private static Intent putCropExtras(Intent intent, CropParams params) {
		return intent.putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
				.putExtra("outputX", OUTPUT_SIZE).putExtra("outputY", OUTPUT_SIZE).putExtra("scale", true)
				.putExtra("return-data", false).putExtra(MediaStore.EXTRA_OUTPUT, params.uri)
				.putExtra("outputFormat", "JPEG");
	}

	public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CROP && requestCode != REQUEST_CAMERA) {
			return;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			handler.onCropCancel();
		} else if (resultCode != Activity.RESULT_OK) {
			handler.onCropFailed("result " + resultCode);
		} else if (requestCode == REQUEST_CAMERA) {
			handler.getContext().startActivityForResult(buildCropFromUriIntent(handler.getCropParams()), REQUEST_CROP);
		} else {
			handler.onPhotoCropped(handler.getCropParams().uri);
		}
	}
}
