package fm.wawa.music.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import fm.wawa.music.R;

/**
 * When the sliding menu closes the action bar's menu button is no longer selected.
 */
final class MenuClosedListener implements SlidingMenu.OnClosedListener {
	final MainParentActivity activity;

	MenuClosedListener(MainParentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClosed() {
		activity.getSupportActionBar().getCustomView().findViewById(R.id.menu_left_button).setSelected(false);
	}
}
