package fm.wawa.music.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import fm.wawa.music.beam.Article;
import fm.wawa.music.util.task.LoadTask;

/**
 * Keeps the loaded items, gives the pager its pages (the pager's own children, in itemViews), shows
 * the first item and starts the poll.
 */
final class OnLoadSuccessCallback implements LoadTask.Callback<Article[]> {

	final WaPalyFragment fragment;

	OnLoadSuccessCallback(WaPalyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Article[] items) {
		fragment.items = items;
		fragment.pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return fragment.itemViews.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				return fragment.itemViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		if (items.length > 0) {
			fragment.handler.sendEmptyMessage(0);
		}
		WaPalyFragment.markReady(fragment);
		fragment.startPolling();
	}
}
