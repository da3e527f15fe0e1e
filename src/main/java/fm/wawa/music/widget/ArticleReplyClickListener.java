package fm.wawa.music.widget;

import android.view.View;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.util.SharePreferenceUtil;

final class ArticleReplyClickListener implements View.OnClickListener {
 
    private final View anchor;
    final CommentFacePopup popup;

    ArticleReplyClickListener(CommentFacePopup popup,
            View anchor) {
        super();
        this.popup = popup;
        this.anchor = anchor;
    }

    /**
     * Sends the article id, login name, title, typed text, an empty string and the article cid,
     * all as strings, in the order articleReply takes them. The anchor goes to the callback.
     */
    public final void onClick(View v) {
        String loginName = SharePreferenceUtil.getLoginName(popup.context);
        HttpUtils.articleReply(
                String.valueOf(popup.article.getId()), loginName, popup.article.getTitle(),
                popup.editText.getText().toString(),
                "",
                String.valueOf(popup.article.getCid()),
                new ArticleReplyCallback(this, anchor));
    }
}
