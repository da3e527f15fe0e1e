/*
 * Serves a fixed array of fragments to the download pager. The page count is the array length, and
 * page n is fragments[n].
 */
package fm.wawa.music.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class DownloadPagerAdapter extends FragmentStatePagerAdapter
{
	final DownloadActivity activity;
	private final Fragment[] fragments;
		
	DownloadPagerAdapter (DownloadActivity activity, FragmentManager fm, Fragment[] fragments) 
	{
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}
   
	@Override
	public final int getCount()
	{
		return fragments.length;
	}
		
	@Override
	public final Fragment getItem(int position)
	{
		// Positions come from the pager, within 0 to getCount()-1.
		return fragments[position];
	}

}
