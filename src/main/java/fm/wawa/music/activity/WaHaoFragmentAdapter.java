/*
 * Hands a ViewPager a fixed, caller-built list of fragments by position, with the page count equal
 * to the list size; the FragmentStatePagerAdapter base class saves and restores page state, and
 * the overrides here pass that through unchanged.
 */
package fm.wawa.music.activity;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class WaHaoFragmentAdapter extends FragmentStatePagerAdapter {

    private ArrayList fragments;

    final WaHaoActivity host;

    public WaHaoFragmentAdapter(WaHaoActivity activity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        host = activity;
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every element of the list must be a Fragment, or this cast throws.
        return (Fragment) fragments.get(position);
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
