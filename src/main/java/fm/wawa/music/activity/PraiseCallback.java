/*
 * Callback for the praise request sent by PraiseClickListener. On result code 0 it shows a toast,
 * shows the details divider, selects the praise button and marks the share with setDZ(1); the
 * selected button is what makes PraiseClickListener refuse a second request. Errors only show
 * their message.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Share;
import fm.wawa.music.util.LogUtis;

final class PraiseCallback implements ICallBack {
    final PraiseClickListener praiseListener;
    private final Activity activity;
    private final Share share;

    PraiseCallback(PraiseClickListener praiseListener, Activity activity, Share share) {
        this.praiseListener = praiseListener;
        this.activity = activity;
        this.share = share;
    }

    @Override
    public final void onResult(Object result) {
        // Only result code 0 counts as success. Any other code changes no state but still reaches
        // the refreshPraises call below.
        if (((Result) result).getResult() == 0) {
            LogUtis.showTast(this.activity, "点赞成功!");
            this.praiseListener.details.divider.setVisibility(View.VISIBLE);
            this.praiseListener.details.praiseButton.setSelected(true);
            this.share.setDZ(1);
        }
        // It receives the details' followersText and the share, whose DZ value has already been
        // set when the request succeeded.
        PushMessageDetails.refreshPraises(this.praiseListener.details, this.praiseListener.details.followersText, this.share);
    }

    @Override
    public final void onError(Throwable th) {
        LogUtis.showTast(this.activity, th.getMessage());
    }
}
