/*
 * Callback for an image upload from ShareActivity: results are handed to ImageDisplayRunnable
 * after a 3000 ms delay on a new Handler, and errors show their message.
 */
package fm.wawa.music.activity;

import android.os.Handler;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UploadFileResult;
import fm.wawa.music.util.LogUtis;

final class UploadCallback implements ICallBack<UploadFileResult[]> {
    final ShareActivity activity;

    UploadCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(UploadFileResult[] results) {
        // A Handler made with no arguments posts to the calling thread's Looper.
        new Handler().postDelayed(new ImageDisplayRunnable(this, results), 3000);
    }

    @Override
    public final void onError(Throwable th) {
        LogUtis.showTast(this.activity, th.getMessage());
    }
}
