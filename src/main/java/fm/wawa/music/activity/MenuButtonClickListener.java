package fm.wawa.music.activity;

import android.view.View;

/**
 * The action bar's menu button opens the sliding menu, or closes it when open.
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
