package fm.wawa.music.widget;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.AlbumReplyResult;
import fm.wawa.music.util.LogUtis;

/**
 * Handles the article comment result. It shows the server message, adds the comment to the page
 * when the view is a PullRefreshWebView, and closes the popup. The result is parsed as an
 * AlbumReplyResult.
 */
final class ArticleReplyCallback implements ICallBack {
    
    private final View view;
    final ArticleReplyClickListener dialog;

    ArticleReplyCallback(ArticleReplyClickListener articlereplyclicklistener,
            View view1) {
        super();
        dialog = articlereplyclicklistener;
        view = view1;
    }

    /**
     * Shows the throwable's message, or the text "null" if there is none, then closes the popup.
     */
    public final void onError(Throwable throwable) {
        LogUtis.showTast(dialog.dialog.context,
                ((new StringBuilder()).append(throwable.getMessage())).toString());
        dialog.dialog.dismiss();
    }

    public final void onResult(Object obj) {
        AlbumReplyResult albumreplyresult = (AlbumReplyResult) obj;
        LogUtis.showTast(dialog.dialog.context,
                ((new StringBuilder())
                        .append(albumreplyresult.getMessage())).toString());
        if (view instanceof PullRefreshWebView) {
            // new Handler() binds to the calling thread's Looper, so onResult must run on a thread
            // that has one. The runnable reads the input text later, and dismiss does not clear
            // that text.
            WebView webview = (WebView) ((PullRefreshWebView) view)
                    .getWebView();
            (new Handler()).post(new ArticleScriptRunnable(this,
                    albumreplyresult, webview));
        }
        dialog.dialog.dismiss();
    }
}
