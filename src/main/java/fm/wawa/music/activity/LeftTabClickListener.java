package fm.wawa.music.activity;

import android.view.View;

/**
 * FavoritesFragment's left tab: selects it and scrolls back to the top of the page, to the
 * favourites group.
 */
final class LeftTabClickListener implements View.OnClickListener {
	final FavoritesFragment fragment;

	LeftTabClickListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		v.setSelected(true);
		fragment.rightTab.setSelected(false);
		fragment.rightTab.setTag(false);
		fragment.contentScrollView.fullScroll(View.FOCUS_UP);
	}
}
