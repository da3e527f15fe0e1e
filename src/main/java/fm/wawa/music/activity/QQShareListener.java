/*
 * Tencent IUiListener that reports a share's outcome in QQShareActivity: completion and errors
 * each show a long toast and leave the activity open, while a cancel shows a toast and then
 * finishes the activity.
 */
package fm.wawa.music.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QQShareListener implements IUiListener {
        final QQShareActivity activity;
        QQShareListener(QQShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onError(UiError error) {
            Toast.makeText(this.activity, "分享失败！", Toast.LENGTH_LONG).show();
        }

        @Override
        public final void onComplete(Object response) {
            Toast.makeText(this.activity, "分享成功！", Toast.LENGTH_LONG).show();
        }

        @Override
        public final void onCancel() {
            Toast.makeText(this.activity, "取消分享！", Toast.LENGTH_LONG).show();
            this.activity.finish();
        }
    }
