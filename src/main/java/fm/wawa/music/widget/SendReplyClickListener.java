/*
 * Click listener for FacePopup's send button. It posts the typed text as a reply to the popup's
 * album, using the stored login name. It hands the anchor to AlbumReplyCallback so a web view
 * anchor can show the new reply.
 */
package fm.wawa.music.widget;

import android.view.View;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.util.SharePreferenceUtil;

final class SendReplyClickListener implements View.OnClickListener {
   
    private final View anchor;
    final FacePopup popup;

    SendReplyClickListener(FacePopup popup, View anchor) {
        super();
        this.popup = popup;
        this.anchor = anchor;
    }

    public final void onClick(View view) {
        HttpUtils.albumReply(SharePreferenceUtil.getLoginName(popup.context),
                String.valueOf(popup.album.getId()), popup.editText.getText().toString(),
                new AlbumReplyCallback(this, anchor));
    }
}
