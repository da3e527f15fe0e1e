/*
 * Syncs the player activity's header with the three pager pages. Each selection checks the
 * matching radio button. Pages 0 and 2 also set and show a title, hide ll_fm and call reportPlay
 * on their fragment.
 */
package fm.wawa.music.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import fm.wawa.music.R;

final class PlayerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PlayerActivity activity;

    PlayerPageChangeListener(PlayerActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        // Pages 0 and 2 pass 0 and 1 to reportPlay, so the argument is not the page index. Both
        // pages must hold PlayerFragment instances, or the casts throw ClassCastException.
        if (position == 0) {
            activity.playRadioGroup.check(R.id.playRb1);
            activity.titleView.setText("\u58F9\u8BF4");
            activity.titleView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.ll_fm).setVisibility(View.GONE);
            ((PlayerFragment) activity.pages[0]).reportPlay(0);
        } else if (position == 1) {
            // Only page 1 shows ll_fm and hides the title.
            activity.findViewById(R.id.ll_fm).setVisibility(View.VISIBLE);
            activity.playRadioGroup.check(R.id.playRb2);
            activity.titleView.setVisibility(View.GONE);
        } else if (position == 2) {
            activity.playRadioGroup.check(R.id.playRb3);
            activity.titleView.setText("\u58F9\u54C1");
            activity.titleView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.ll_fm).setVisibility(View.GONE);
            ((PlayerFragment) activity.pages[2]).reportPlay(1);
        }
    }
}
