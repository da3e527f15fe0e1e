/*
 * Drives playback from a checkable play button. Checking resumes the player when a playlist
 * already exists; otherwise it starts from the first track through playFromFirst. Unchecking
 * pauses.
 */
package fm.wawa.music.activity;

import android.widget.CompoundButton;

final class FavoriteTrackCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final UserInfoFavoritesTrackActivity activity;

	FavoriteTrackCheckedListener(UserInfoFavoritesTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			if (activity.playlist != null) {
				activity.player.play();
			} else {
				activity.playFromFirst();
			}
		} else {
			activity.player.pause();
		}

	}
}
