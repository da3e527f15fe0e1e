/*
 * Takes the indicator positions that FriendsListActivity computes after layout, and writes back
 * currentOffset. Each animation therefore starts where the last one stopped. Only page 0 and "any
 * other page" are told apart.
 */
package fm.wawa.music.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

/**
 * Slides the indicator under the tab of the page turned to.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final FriendsListActivity activity;

	PageChangeListener(FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		// Offsets are measured from indicatorStart. With indicatorStart 40 and indicatorEnd 160,
		// page 0 gives 0, and any other page gives 120.
		int offset = (position == 0 ? activity.indicatorStart : activity.indicatorEnd) - activity.indicatorStart;
		TranslateAnimation animation = new TranslateAnimation(activity.currentOffset, offset, 0, 0);
		// Keeps the indicator at the animation's end point; otherwise it would snap back to its
		// layout position.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.indicator.startAnimation(animation);
		activity.currentOffset = offset;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
