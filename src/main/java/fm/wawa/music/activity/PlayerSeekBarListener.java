package fm.wawa.music.activity;

import android.widget.SeekBar;

final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PlayerMiddleFragment fragment;

	PlayerSeekBarListener(PlayerMiddleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onProgressChanged(SeekBar seekbar, int i,
			boolean flag) {
		// Checking flag keeps programmatic setProgress calls from seeking.
		if (flag)
			PlayerMiddleFragment.playbackController().seekTo(i * 1000);
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	public final void onStopTrackingTouch(SeekBar seekbar) {
	}
}
