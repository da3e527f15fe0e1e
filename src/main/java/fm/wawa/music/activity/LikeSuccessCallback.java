package fm.wawa.music.activity;

import android.content.Context;

import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Article;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.task.LoadTask;

final class LikeSuccessCallback implements LoadTask.LikeCallback {

	final ArticleFragment fragment;

	LikeSuccessCallback(ArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Context getContext() {
		return fragment.getActivity();
	}

	@Override
	public Article getArticle() {
		return fragment.article;
	}

	/** Shows the server's answer; result 0: the article is now a favourite, and the button says so. */
	@Override
	public void onSuccess(Result result) {
		LogUtis.showTast(fragment.getActivity(), result.getMessage());
		if (result.getResult() == 0) {
			fragment.article.setIsshare(1);
			fragment.likeButton.setSelected(true);
		}
	}
}
