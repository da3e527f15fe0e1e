/*
 * Backs a FragmentStatePagerAdapter with MusicCircleFragment's fragments array. The count is the
 * array length, and each position returns the same pre-built fragment instance.
 */
package fm.wawa.music.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class MusicCirclePagerAdapter extends FragmentStatePagerAdapter {
  MusicCirclePagerAdapter(MusicCircleFragment fragment, FragmentManager fm) {
    super(fm);
    this.fragment = fragment;
  }
  final MusicCircleFragment fragment; 

  public final int getCount() {
    return this.fragment.fragments.length;
  }

  public final Fragment getItem(int position) {
    return this.fragment.fragments[position];
  }
}
