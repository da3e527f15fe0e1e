/*
 * Item listener for the reply list of a share: a tap opens the comment popup of PushMessageDetails
 * with the tapped Comment, and a long press does nothing.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Comment;
import fm.wawa.music.beam.Share;
import fm.wawa.music.widget.ReplyListView;

/**
 * Tapping an existing reply passes that Comment to the same showCommentPopup call that
 * PostCommentClickListener makes with null.
 */
final class ReplyItemClickListener implements ReplyListView.ReplyItemListener {
    final PushMessageDetails details;
    private final Activity activity;
    private final Share share;
    private final ICallBack callback;

    ReplyItemClickListener(PushMessageDetails details, Activity activity, Share share, ICallBack callback) {
        this.details = details;
        this.activity = activity;
        this.share = share;
        this.callback = callback;
    }

    /**
     * The body is empty, so the view, comment and position of a long press are dropped.
     */
    @Override
    public final void onLongClick(View v, Comment comment, int position) {
    }

    @Override
    public final void onItemClick(View v, Comment comment) {
        // The share, activity and callback are the ones given to the constructor.
        PushMessageDetails.showCommentPopup(this.details, this.activity, this.share, this.callback, comment);
    }
}
