/*
 * Callback for the request sent from ShareActivity: both outcomes show a toast and re-enable the
 * view given to the constructor, and only a result also finishes the activity with the
 * fm_push_bottom_out exit animation.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.util.LogUtis;

final class ShareActivityResultCallback implements ICallBack {
    final ShareActivity activity;
    private final View view;

    ShareActivityResultCallback(ShareActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onResult(Object result) {
        Result bean = (Result) result;
        // Prefixing "" turns a null message into the text "null" before it reaches showTast.
        LogUtis.showTast(this.activity, "" + bean.getMessage());
        this.view.setEnabled(true);
        this.activity.finish();
        this.activity.overridePendingTransition(0, R.anim.fm_push_bottom_out);
    }

    @Override
    public final void onError(Throwable th) {
        LogUtis.showTast(this.activity, "" + th.getMessage());
        this.view.setEnabled(true);
    }
}
