/*
 * Click handler that opens the comment popup of PushMessageDetails with no Comment given, passing
 * null as the last argument along with the activity, share and callback that the constructor
 * received.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Share;

final class PostCommentClickListener implements View.OnClickListener {
    final PushMessageDetails details;
    private final Activity activity;
    private final Share share;
    private final ICallBack callback;

    PostCommentClickListener(PushMessageDetails details, Activity activity, Share share, ICallBack callback) {
        this.details = details;
        this.activity = activity;
        this.share = share;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        PushMessageDetails.showCommentPopup(this.details, this.activity, this.share, this.callback, null);
    }
}
