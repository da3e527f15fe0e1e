package fm.wawa.music.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import fm.wawa.music.R;

/**
 * While the sliding menu is open the action bar's menu button shows as selected.
 */
final class MenuOpenedListener implements SlidingMenu.OnOpenedListener {
	final MainParentActivity activity;

	MenuOpenedListener(MainParentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOpened() {
		activity.getSupportActionBar().getCustomView().findViewById(R.id.menu_left_button).setSelected(true);
	}
}
