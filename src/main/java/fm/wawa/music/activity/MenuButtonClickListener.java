package fm.wawa.music.activity;

import android.view.View;

/**
 * The action bar's left button opens or closes the sliding menu.
 */
final class MenuButtonClickListener implements View.OnClickListener {
	final MainParentActivity activity;

	MenuButtonClickListener(MainParentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getSlidingMenu().toggle();
	}
}
