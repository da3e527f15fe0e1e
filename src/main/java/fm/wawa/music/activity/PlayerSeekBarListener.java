/*
 * Seeks playback when the user moves the player's seek bar. Progress is in seconds and is
 * converted to milliseconds, so 90 becomes seekTo(90000).
 */
package fm.wawa.music.activity;

import android.widget.SeekBar;

final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PlayerMiddleFragment fragment;

	PlayerSeekBarListener(PlayerMiddleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Checking fromUser keeps programmatic setProgress calls from seeking.
		if (fromUser)
			PlayerMiddleFragment.playbackController().seekTo(progress * 1000);
	}

	/**
	 * Touch start and stop need no work, since each user-made change already seeks.
	 */
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
