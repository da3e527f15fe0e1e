package fm.wawa.music.widget;

import android.view.View;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.util.SharePreferenceUtil;

final class ArticleReplyClickListener implements View.OnClickListener {
 
    private final View view;
    final CommentFacePopup dialog;

    ArticleReplyClickListener(CommentFacePopup commentfacepopup,
            View view1) {
        super();
        dialog = commentfacepopup;
        view = view1;
    }

    /**
     * Sends the article id, login name, title, typed text, an empty string and the article cid,
     * all as strings, in the order articleReply takes them. The view goes to the callback.
     */
    public final void onClick(View view1) {
        String s = SharePreferenceUtil.getLoginName(dialog.context);
        HttpUtils.articleReply(
                (new StringBuilder(String.valueOf(dialog.article.getId())))
                        .toString(), s, dialog.article.getTitle(),
                dialog.editText.getText().toString(),
                "",
                (new StringBuilder(String.valueOf(dialog.article
                        .getCid()))).toString(),
                new ArticleReplyCallback(this, view));
    }
}
