/*
 * Plays the tapped row of the user's track list by passing its raw list position and true to
 * playTrack, with no position offset.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

final class UserTrackItemClickListener implements
		AdapterView.OnItemClickListener {
	final UserTracksCallback parent;

	UserTrackItemClickListener(UserTracksCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.parent.activity.playTrack(position, true);
	}
}
