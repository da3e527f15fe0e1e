/*
 * Callback for posting a comment on a Share. On success it appends the returned Comment to the
 * share's comment list and refreshes the comment view of the details screen; on error it shows the
 * error message as a toast.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Comment;
import fm.wawa.music.beam.Share;
import fm.wawa.music.util.LogUtis;

import java.util.ArrayList;

final class CommentPostCallback implements ICallBack {
    final PushMessageDetails details;
    private final Share share;
    private final Activity activity;

    CommentPostCallback(PushMessageDetails details, Share share, Activity activity) {
        this.details = details;
        this.share = share;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object data) {
        Comment comment = (Comment) data;
        // The share may have no list yet, so one is created to give the add below a target.
        if (this.share.getComment() == null) {
            this.share.setComment(new ArrayList<Comment>());
        }
        this.share.getComment().add(comment);
        // commentList.setComments gets the share's whole list, new comment included, and the view is then
        // shown even if it was hidden.
        this.details.commentList.setComments(this.share.getComment());
        this.details.commentList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Throwable th) {
        LogUtis.showTast(this.activity, th.getMessage());
    }
}
