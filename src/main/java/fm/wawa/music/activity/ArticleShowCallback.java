/*
 * Ties a CommentFacePopup face callback to an ArticleShowActivity; no methods are overridden here.
 */
package fm.wawa.music.activity;

import fm.wawa.music.widget.CommentFacePopup;

final class ArticleShowCallback implements CommentFacePopup.CommentFaceCallback {
    final ArticleShowActivity activity;

    ArticleShowCallback(ArticleShowActivity activity) {
        this.activity = activity;
    }

}
