package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;

/**
 * The focus and fans tabs of the action bar turn the pager to their page (0 and 1).
 */
final class TabClickListener implements View.OnClickListener {
	final FriendsListActivity activity;

	TabClickListener(FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_tab_focus:
			activity.pager.setCurrentItem(0);
			break;
		case R.id.actionbar_tab_fans:
			activity.pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
}
