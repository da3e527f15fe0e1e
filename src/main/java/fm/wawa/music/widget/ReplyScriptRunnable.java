package fm.wawa.music.widget;

import android.webkit.WebView;

import com.google.gson.JsonObject;

import fm.wawa.music.beam.AlbumReplyResult;

// Hands the posted reply to the page's commita() script.
final class ReplyScriptRunnable implements Runnable {
    
    private final AlbumReplyResult result;
    private final WebView webView;
    final AlbumReplyCallback callback;

    ReplyScriptRunnable(AlbumReplyCallback replycallback, AlbumReplyResult result1,
            WebView webview) {
        super();
        callback = replycallback;
        result = result1;
        webView = webview;
    }

    public final void run() {
        StringBuffer stringbuffer = new StringBuffer();
        // These property names must match what the page's commita() reads.
        JsonObject jsonobject2 = new JsonObject();
        jsonobject2
                .addProperty("uid", result.getCreateUser().getId());
        jsonobject2
                .addProperty("username", result.getCreateUser().getName());
        jsonobject2.addProperty("head", result.getCreateUser()
                .getPimg());
        // The date is the client's current time in milliseconds, not a time taken from the server
        // result.
        jsonobject2.addProperty("date", (new StringBuilder())
                .append(System.currentTimeMillis()).toString());
        // The content is read from the input box when this runs, not taken from the server result.
        jsonobject2.addProperty("content", callback.dialog.dialog.editText
                .getText().toString());
        jsonobject2.addProperty("id",
                (new StringBuilder()).append(result.getId()).toString());
        // Gson escapes quotes and backslashes in the values, so the JSON can be embedded directly
        // as the argument, e.g. javascript:commita({"uid":...}).
        stringbuffer.append("javascript:commita(").append(jsonobject2.toString()).append(")");
        webView.loadUrl(stringbuffer.toString());
    }
}
