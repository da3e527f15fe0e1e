/*
 * Mirrors the download pager's page onto its tab group, so swiping also moves the checked tab.
 */
package fm.wawa.music.activity;

import android.support.v4.view.ViewPager;

import fm.wawa.music.R;

final class DownloadPageListener implements ViewPager.OnPageChangeListener
{
	final DownloadActivity activity;//外部类
	
	DownloadPageListener(DownloadActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public final void onPageSelected(int position)
	{
		// Page 0 checks the cacheSong tab and page 1 the likeSong tab; any other page leaves the
		// tabs as they are.
		switch (position)
		{

			case 0:
				activity.tabGroup.check(R.id.cacheSong);
				break;
			case 1:
				activity.tabGroup.check(R.id.likeSong);
				break;

		}

	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{

	}

}
