/*
 * When a like request fails, shows a toast saying the favourite could not be saved; the like
 * button is not touched.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.task.LoadTask;

final class LikeErrorCallback implements LoadTask.ErrorCallback {

	final ArticleFragment fragment;

	LikeErrorCallback(ArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Throwable error) {
		LogUtis.showTast(fragment.getActivity(), "收藏失败");
	}
}
