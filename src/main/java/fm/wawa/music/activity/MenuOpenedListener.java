package fm.wawa.music.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Registered on the sliding menu; nothing in the tree says what an opened menu changes, so it
 * does nothing.
 */
final class MenuOpenedListener implements SlidingMenu.OnOpenedListener {
	final MainParentActivity activity;

	MenuOpenedListener(MainParentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOpened() {
	}
}
