package fm.wawa.music.util.task;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Article;

import org.apache.http.Header;

/**
 * Loads the articles as the home tab does (the newest first) and hands them to the load callback, or
 * the failure to the error callback. postLike files an article among the user's favourites.
 */
public class LoadTask {

	/** Hears what a load or a like brought back. */
	public interface Callback<T> {
		void onSuccess(T result);
	}

	/** Hears that a load or a like failed. */
	public interface ErrorCallback {
		void onError(Throwable error);
	}

	/** A like names the article and the context it is sent from. */
	public interface LikeCallback extends Callback<Result> {
		Context getContext();

		Article getArticle();
	}

	private final Callback<Article[]> success;
	private final ErrorCallback error;

	public LoadTask(Callback<Article[]> success, ErrorCallback error) {
		this.success = success;
		this.error = error;
	}

	public void execute(Void... params) {
		HttpUtils.get(null, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/article/myrnew"), new RequestParams(),
				new HttpUtils.BaseHttpResponseHandler<Article[]>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String body, Article[] items) {
						success.onSuccess(items);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable e, String body, Article[] items) {
						error.onError(e);
					}
				}, Article[].class);
	}

	/** The like is the article favourite the favourites screens list. */
	public static void postLike(final LikeCallback success, final ErrorCallback error) {
		HttpUtils.collection(success.getContext(), success.getArticle(), new ICallBack<Result>() {
			@Override
			public void onResult(Result result) {
				success.onSuccess(result);
			}

			@Override
			public void onError(Throwable e) {
				error.onError(e);
			}
		});
	}
}
