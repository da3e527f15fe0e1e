/*
 * Shows an article's title in a dialog with share and cancel buttons. A click on either button
 * closes the dialog, and the share button then opens the share screen for the same article.
 */
package fm.wawa.music.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.activity.ArticleShareActivity;
import fm.wawa.music.beam.Article;

/**
 * Asks whether to share an article to the music circle; "分享" opens the share screen for it.
 */
public final class ArticleDialog extends Dialog implements View.OnClickListener {

	private final Activity activity;
	private final Article article;

	public ArticleDialog(Activity activity, Article article) {
		super(activity, R.style.NotTitleBarDialog);
		this.activity = activity;
		this.article = article;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_article);
		((TextView) findViewById(R.id.article_dialog_article)).setText(article.getTitle());
		findViewById(R.id.article_dialog_share).setOnClickListener(this);
		findViewById(R.id.article_dialog_cancel).setOnClickListener(this);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
		// Dismissing comes first for both buttons, so cancel needs no branch of its own. The
		// activity kept in the constructor is what launches the share screen.
		dismiss();
		if (v.getId() == R.id.article_dialog_share) {
			ArticleShareActivity.start(activity, article);
		}
	}
}
