/*
 * Sends what the user typed as a comment on one article under the logged-in name, shows the
 * server's message and closes. On failure it shows an error and stays open with the text kept.
 */
package fm.wawa.music.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.AlbumReplyResult;
import fm.wawa.music.beam.Article;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;

/**
 * A text box and a send button: sends the text as a comment on the article, shows the server's
 * answer and closes.
 */
public final class ArticleCommentDialog extends Dialog implements View.OnClickListener {

	private final Activity activity;
	private final Article article;
	private EditText text;

	public ArticleCommentDialog(Activity activity, Article article) {
		super(activity, R.style.NotTitleBarDialog);
		this.activity = activity;
		this.article = article;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_article_comment);
		// The field is filled here, before any click can reach onClick, which reads it.
		text = (EditText) findViewById(R.id.article_comment_text);
		findViewById(R.id.article_comment_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An article with no category sends an empty category rather than null.
		String category = article.getCategory() == null ? "" : article.getCategory().getId();
		// The arguments are, in order, the article id, the login name, the title, the comment
		// text, an empty string and the category.
		HttpUtils.articleReply(String.valueOf(article.getId()), SharePreferenceUtil.getLoginName(activity),
				article.getTitle(), text.getText().toString(), "", category, new ICallBack<AlbumReplyResult>() {
					@Override
					public void onResult(AlbumReplyResult result) {
						LogUtis.showTast(activity, result.getMessage());
						dismiss();
					}

					@Override
					public void onError(Throwable e) {
						LogUtis.showTast(activity, "评论失败");
					}
				});
	}
}
