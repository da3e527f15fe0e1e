/*
 * Maps four view ids to pager pages 0 to 3. A click from any other view leaves the page as it is.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;

/**
 * The four tabs turn the pager to their pages: play, list, search, profile.
 */
final class PlayerTabClickListener implements View.OnClickListener {

	final WaPalyFragment fragment;

	PlayerTabClickListener(WaPalyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.player_tab_play:
			fragment.pager.setCurrentItem(0);
			break;
		case R.id.player_tab_list:
			fragment.pager.setCurrentItem(1);
			break;
		case R.id.player_tab_search:
			fragment.pager.setCurrentItem(2);
			break;
		// This tab's id is tab3, unlike the player_tab_ ids, but it still turns to page 3.
		case R.id.tab3:
			fragment.pager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}
}
