/*
 * Keeps the banner indicator group in step with the pager, and queues the next timed scroll
 * whenever the pager comes to rest.
 */
package fm.wawa.music.activity;

import android.support.v4.view.ViewPager;

import fm.wawa.music.beam.Article;
import fm.wawa.music.util.LogUtis;

import java.util.List;

final class BannerPageListener implements ViewPager.OnPageChangeListener
{
	final BannerCallback owner;//外部类
	private final List<Article> items;
	
	BannerPageListener(BannerCallback owner,List<Article> items)
	{
		this.owner=owner;
		this.items=items;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public final void onPageSelected(int position)
	{
		LogUtis.log("check:" + position);
        // Page positions wrap onto the item count, e.g. 3 items and page 7 give 7 % 3 = 1, which
        // is passed to check as the id.
        owner.fragment.hotsGroup.check(position % items.size());
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
		switch (state)
        {
        case ViewPager.SCROLL_STATE_IDLE:
        	owner.fragment.scrollHandler.sendEmptyMessageDelayed(1, 3000);
        	LogUtis.log("------------------------------");
            break;
        }

	}

}
