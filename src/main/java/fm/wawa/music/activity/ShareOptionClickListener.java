/*
 * Click handler for the photo menu of ShareActivity: the camera option starts an image capture
 * that writes to a new file under AvatarConfig.avatarDir, the photo option starts a picker over
 * external images, and each then dismisses the menu.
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

final class ShareOptionClickListener implements View.OnClickListener {
    final ShareActivity activity;
    Intent intent = null;

    ShareOptionClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCarmer:
                File tempDir = new File(AvatarConfig.avatarDir);
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                // The file name is the current time as yyMMddHHmmss, twelve digits with no
                // extension, so two captures within one second get the same name.
                File file = new File(tempDir, new SimpleDateFormat("yyMMddHHmmss").format(new Date()));
                // photoPath records where the camera is asked to write.
                this.activity.photoPath = file.getAbsolutePath();
                Uri uri = Uri.fromFile(file);
                this.intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                this.intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 1 marks a camera result, and 2 below marks a picked image.
                this.activity.startActivityForResult(this.intent, 1);
                this.activity.photoMenu.dismiss();
                return;
            case R.id.btnPhoto:
                this.intent = new Intent(Intent.ACTION_PICK, null);
                this.intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                this.activity.startActivityForResult(this.intent, 2);
                this.activity.photoMenu.dismiss();
                return;
            default:
                return;
        }
    }
}
