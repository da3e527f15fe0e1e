/*
 * Toggles playback on click: the shared playback controller pauses when it reports playing and
 * plays otherwise.
 */
package fm.wawa.music.activity;

import android.view.View;

final class PlayerPlayPauseClickListener implements View.OnClickListener {
	final PlayerMiddleFragment fragment;

	PlayerPlayPauseClickListener(PlayerMiddleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (PlayerMiddleFragment.playbackController().isPlaying())
			PlayerMiddleFragment.playbackController().pause();
		else
			PlayerMiddleFragment.playbackController().play();
	}
}
