package fm.wawa.music.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import fm.wawa.music.WawaApplication;

/**
 * Sleep timer of the settings screen: shows the time left (m:ss, or h:mm:ss from an hour up) and
 * counts it down once a second; when a timer that is on reaches zero, the music stops.
 */
public class CountDownTimerView extends TextView {

	int secondsLeft;
	boolean isOn;
	private final Runnable tick = new CountDownTickRunnable(this);
	// a handler rather than the view's queue, so the count goes on while the settings page is not shown
	private final Handler handler = new Handler();

	public CountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTime(int hour, int minute, int second, boolean isOn) {
		this.secondsLeft = hour * 3600 + minute * 60 + second;
		this.isOn = isOn;
		showTime();
	}

	/**
	 * Starts counting from the time last set, dropping any countdown already running.
	 */
	public void start() {
		handler.removeCallbacks(tick);
		showTime();
		if (secondsLeft > 0) {
			handler.postDelayed(tick, 1000);
		}
	}

	final void onTick() {
		secondsLeft--;
		showTime();
		if (secondsLeft > 0) {
			handler.postDelayed(tick, 1000);
		} else if (isOn) {
			isOn = false;
			WawaApplication.getInstance().getPlaybackController().stop();
		}
	}

	private void showTime() {
		int hours = secondsLeft / 3600;
		int minutes = secondsLeft / 60 % 60;
		int seconds = secondsLeft % 60;
		if (hours > 0) {
			setText(String.format("%d:%02d:%02d", hours, minutes, seconds));
		} else {
			setText(String.format("%d:%02d", minutes, seconds));
		}
	}
}

final class CountDownTickRunnable implements Runnable {
	final CountDownTimerView view;

	CountDownTickRunnable(CountDownTimerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.onTick();
	}
}
