/*
 * Created by AlbumReplyCallback after a successful album reply and posted to a Handler. When run,
 * it packs the reply's author, time, text and id into JSON and loads it into the anchor's web
 * view.
 */
package fm.wawa.music.widget;

import android.webkit.WebView;

import com.google.gson.JsonObject;

import fm.wawa.music.beam.AlbumReplyResult;

// Hands the posted reply to the page's commita() script.
final class ReplyScriptRunnable implements Runnable {
    
    private final AlbumReplyResult result;
    private final WebView webView;
    final AlbumReplyCallback callback;

    ReplyScriptRunnable(AlbumReplyCallback callback, AlbumReplyResult result,
            WebView webView) {
        super();
        this.callback = callback;
        this.result = result;
        this.webView = webView;
    }

    public final void run() {
        StringBuffer script = new StringBuffer();
        JsonObject json = new JsonObject();
        json
                .addProperty("uid", result.getCreateUser().getId());
        json
                .addProperty("username", result.getCreateUser().getName());
        json.addProperty("head", result.getCreateUser()
                .getPimg());
        // Device time in epoch milliseconds at run time, sent as a string.
        json.addProperty("date", String.valueOf(System.currentTimeMillis()));
        // Read from the FacePopup field when this runs. The popup's dismiss does not clear it, so
        // the sent text is still there.
        json.addProperty("content", callback.listener.popup.editText
                .getText().toString());
        json.addProperty("id",
                String.valueOf(result.getId()));
        // This produces a URL such as javascript:commita({"uid":...,"id":"12"}), calling the page
        // function with an object literal.
        script.append("javascript:commita(").append(json.toString()).append(")");
        webView.loadUrl(script.toString());
    }
}
