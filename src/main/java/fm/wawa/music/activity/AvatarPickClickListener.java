/*
 * Handles the avatar source dialog's two buttons. The camera button makes sure the avatar
 * directory exists, stores the output file's absolute path on the editor activity, and starts
 * image capture into that file with request code 1. The photo button starts a gallery pick of any
 * image type with request code 2. Either way the dialog is dismissed after the launch.
 */
package fm.wawa.music.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import fm.wawa.music.AvatarConfig;
import fm.wawa.music.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class AvatarPickClickListener implements View.OnClickListener {
	final UserEditorActivity activity;
	Intent intent = null;

	AvatarPickClickListener(UserEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCarmer:
			File dir = new File(AvatarConfig.avatarDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The pattern gives a twelve-digit name with no extension and one-second resolution,
			// so two captures within the same second share a file.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
			File outputImage = new File(dir, dateFormat.format(new Date()));
			// 将Image的路径(Path)，传递出去
			activity.imagePath = outputImage.getAbsolutePath();
			Uri imageUri = Uri.fromFile(outputImage);
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			activity.startActivityForResult(intent, 1);
			activity.dialog.dismiss();
			break;
		case R.id.btnPhoto:
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, 2);
			activity.dialog.dismiss();
			break;
		}
	}
}
