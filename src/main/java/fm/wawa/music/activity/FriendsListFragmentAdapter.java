/*
 * Pager adapter that serves the fragments from the activity's list in list order. getItem returns
 * the stored instance instead of creating a new one, and getCount is the list size. The overrides
 * of getItemPosition, restoreState and saveState only call the FragmentStatePagerAdapter
 * behaviour.
 */
package fm.wawa.music.activity;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FriendsListFragmentAdapter extends
		FragmentStatePagerAdapter {

	final FriendsListActivity activity;
	private ArrayList fragments;

	public FriendsListFragmentAdapter(FriendsListActivity activity,
			FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;

		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// position must lie between 0 and the list size minus one, and the element must be a
		// Fragment.
		return (Fragment) this.fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}
}
