/*
 * Turns a choice from the article share action sheet into an image request: item 0 starts a camera
 * capture and item 1 a gallery crop. Both are launched for a result on the owning
 * ArticleShowActivity with its shared cropParams.
 */
package fm.wawa.music.activity;

import android.content.Intent;

import fm.wawa.music.util.CropHelper;
import fm.wawa.music.widget.ActionSheet;

final class ArticleSharePickListener implements ActionSheet.ArticleSharePickerItemListener {
    final ArticleShareActivity activity;

    ArticleSharePickListener(ArticleShareActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(int which) {
        Intent intent;
        // Any index other than 0 or 1 matches no case and does nothing.
        switch (which) {
            case 0:
                intent = CropHelper.buildCaptureIntent(activity.cropParams.uri);
                activity.startActivityForResult(intent, CropHelper.REQUEST_CAMERA);
                return;
            case 1:
                intent = CropHelper.buildCropFromGalleryIntent(activity.cropParams);
                activity.startActivityForResult(intent, CropHelper.REQUEST_CROP);
                return;
        }
    }
}
