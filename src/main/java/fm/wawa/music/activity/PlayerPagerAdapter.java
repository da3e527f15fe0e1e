package fm.wawa.music.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Feeds the player ViewPager from the activity's pages array: the count is its length, and each
 * position returns the fragment stored there.
 */
final class PlayerPagerAdapter extends FragmentStatePagerAdapter {
    final PlayerActivity activity;

    PlayerPagerAdapter(PlayerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public final int getCount() {
        return activity.pages.length;
    }

    public final Fragment getItem(int position) {
        // Stored instances are returned rather than new ones, so every index below the array
        // length needs a fragment.
        return activity.pages[position];
    }
}
