/*
 * When an article load fails, shows a load-failed toast through the fragment's current activity
 * and changes nothing else.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.task.LoadTask;

final class ArticleLoadErrorCallback implements LoadTask.ErrorCallback {

	final ArticleFragment fragment;

	ArticleLoadErrorCallback(ArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Throwable error) {
		LogUtis.showTast(fragment.getActivity(), "数据加载失败");
	}
}
