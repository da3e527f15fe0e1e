package fm.wawa.music.activity;

import android.view.View;

/**
 * The back tab of FriendsListActivity's action bar closes the screen.
 */
final class ActionBarClickListener implements View.OnClickListener {
	final FriendsListActivity activity;

	ActionBarClickListener(FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
