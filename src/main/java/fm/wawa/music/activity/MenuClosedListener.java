package fm.wawa.music.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Registered on the sliding menu; nothing in the tree says what a closed menu changes, so it
 * does nothing.
 */
final class MenuClosedListener implements SlidingMenu.OnClosedListener {
	final MainParentActivity activity;

	MenuClosedListener(MainParentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClosed() {
	}
}
