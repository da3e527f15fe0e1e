package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;

/**
 * FavoritesFragment's right tab: selects it (its tag says whether it is the selected one) and
 * scrolls down the page, to the shared group.
 */
final class RightTabClickListener implements View.OnClickListener {
	final FavoritesFragment fragment;

	RightTabClickListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		v.setSelected(true);
		fragment.rightTab.setTag(true);
		((View) v.getParent()).findViewById(R.id.local).setSelected(false);
		fragment.contentScrollView.fullScroll(View.FOCUS_DOWN);
	}
}
