/*
 * Opens a banner article's link in the advert web screen when its banner view is clicked.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.beam.Article;

final class AdvertClickListener implements View.OnClickListener
{
	final FMFragment.BannerAdapter adapter;//内部类
	private final Article article;
	
	AdvertClickListener(FMFragment.BannerAdapter adapter,Article article)
	{
		this.adapter=adapter;
		this.article=article;
	}
	@Override
	public final void onClick(View v)
	{
         // getActivity() returns null while the fragment is detached.
         AdvertWebview.start(adapter.fragment.getActivity(),article.getLink());

	}

}
