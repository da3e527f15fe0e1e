/*
 * Handles the server's answer to an album reply sent from a FacePopup. Both outcomes show the
 * message in a toast and dismiss the popup. On success, when the anchor is a PullRefreshWebView, a
 * ReplyScriptRunnable is posted so the page shows the new reply.
 */
package fm.wawa.music.widget;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.AlbumReplyResult;
import fm.wawa.music.util.LogUtis;

final class AlbumReplyCallback implements ICallBack<AlbumReplyResult> {
   
    private final View anchor;
    final SendReplyClickListener listener;

    AlbumReplyCallback(SendReplyClickListener listener, View anchor) {
        super();
        this.listener = listener;
        this.anchor = anchor;
    }

    public final void onError(Throwable throwable) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        LogUtis.showTast(listener.popup.context,
                String.valueOf(throwable.getMessage()));
        listener.popup.dismiss();
    }

    public final void onResult(AlbumReplyResult result) {
        LogUtis.showTast(listener.popup.context,
                String.valueOf(result.getMessage()));
        if (anchor instanceof PullRefreshWebView) {
            WebView webView = ((PullRefreshWebView) anchor)
                    .getWebView();
            (new Handler()).post(new ReplyScriptRunnable(this,
                    result, webView));
        }
        listener.popup.dismiss();
    }
}
