/*
 * Keeps the music circle fragment's title radio group in step with its ViewPager: selecting page 0
 * checks rb01, and page 1 checks rb02.
 */
package fm.wawa.music.activity;

import android.support.v4.view.ViewPager;

import fm.wawa.music.R;

final class MusicCirclePageListener implements ViewPager.OnPageChangeListener {
    final MusicCircleFragment fragment;

    MusicCirclePageListener(MusicCircleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll callbacks need no work; only the final selection matters.
     */
    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        // Any other position leaves the checked button unchanged.
        switch (position) {
        case 0:
            fragment.titleGroup.check(R.id.rb01);
            break;

        case 1:
            fragment.titleGroup.check(R.id.rb02);
            break;
        }
    }
}
