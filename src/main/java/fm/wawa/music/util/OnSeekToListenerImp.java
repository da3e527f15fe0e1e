package fm.wawa.music.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import fm.wawa.music.player.MusicPlayer;

/**
 * Touch listener of the player's skip buttons: a touch that ends on the button moves the player
 * to the next track (EForward) or the previous one (ERewind). It returns false, so the button
 * still shows its pressed state.
 */
public class OnSeekToListenerImp implements View.OnTouchListener {

	private final MusicPlayer player;
	private final SeekToMode mode;

	/** The activity is the player screen the button sits on; the skip needs only the player. */
	public OnSeekToListenerImp(Activity activity, MusicPlayer player, SeekToMode mode) {
		this.player = player;
		this.mode = mode;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getY() >= 0
				&& event.getX() < view.getWidth() && event.getY() < view.getHeight()) {
			if (mode == SeekToMode.EForward) {
				player.playNext();
			} else {
				player.playPrevious();
			}
		}
		return false;
	}
}
