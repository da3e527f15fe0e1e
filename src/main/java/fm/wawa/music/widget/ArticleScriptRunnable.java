package fm.wawa.music.widget;

import android.webkit.WebView;

import com.google.gson.JsonObject;

import fm.wawa.music.beam.AlbumReplyResult;

// Hands the posted comment to the page's commita() script.
final class ArticleScriptRunnable implements Runnable {
   
    private final AlbumReplyResult result;
    private final WebView webView;
    final ArticleReplyCallback callback;

    ArticleScriptRunnable(ArticleReplyCallback articlereplycallback,
            AlbumReplyResult albumreplyresult, WebView webview) {
        super();
        callback = articlereplycallback;
        result = albumreplyresult;
        webView = webview;
    }

    public final void run() {
        StringBuffer stringbuffer = new StringBuffer();
        // These property names must match what the page's commita() reads.
        JsonObject jsonobject = new JsonObject();
        jsonobject.addProperty("uid", result.getCreateUser().getId());
        jsonobject.addProperty("username", result.getCreateUser().getName());
        jsonobject.addProperty("head", result.getCreateUser().getPimg());
        // The date is the client's current time in milliseconds, not a time taken from the server
        // result.
        jsonobject.addProperty("date", (new StringBuilder())
                .append(System.currentTimeMillis()).toString());
        // The content is read from the input box when this runs, not taken from the server result.
        jsonobject.addProperty("content",
                callback.dialog.dialog.editText.getText().toString());
        jsonobject.addProperty("id",
                (new StringBuilder()).append(result.getId()).toString());
        // Gson escapes quotes and backslashes in the values, so the JSON can be embedded directly
        // as the argument, e.g. javascript:commita({"uid":...}).
        stringbuffer.append("javascript:commita(").append(jsonobject.toString())
                .append(")");
        webView.loadUrl(stringbuffer.toString());
    }
}
