package fm.wawa.music.activity;

import android.view.View;

/**
 * The title bar's right view opens the user search, as on the add-friends screen.
 */
final class AddFriendClickListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendClickListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SearchFriendActivity.start(activity);
	}
}
