/*
 * Gives a ViewPager fragments from a caller-supplied list by position, the page count being the
 * list size; getItemPosition keeps the base class answer.
 */
package fm.wawa.music.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ActivityAdatper extends FragmentStatePagerAdapter {

	ArrayList fragments;

	public ActivityAdatper(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Elements must be Fragments, or this cast throws.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
