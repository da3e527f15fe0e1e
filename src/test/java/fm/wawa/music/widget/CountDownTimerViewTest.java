package fm.wawa.music.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerViewTest {

	/**
	 * The sleep timer counts down each second and stops the music at zero; turning it off drops
	 * the running count, so the music plays on. Runs with the app's WawaApplication, whose player
	 * controller stops by sending "stop" to PlayerService.
	 */
	@Test
	public void countsDownAndStopsMusicOnlyWhenOn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		CountDownTimerView view = new CountDownTimerView(activity, null);
		shadowOf(app).clearStartedServices();

		view.setTime(1, 30, 0, true);
		view.start();
		assertEquals("1:30:00", view.getText().toString());
		view.setTime(0, 0, 0, false);
		view.start();
		ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
		assertEquals("0:00", view.getText().toString());
		assertNull(shadowOf(app).getNextStartedService());

		view.setTime(0, 0, 2, true);
		view.start();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("0:01", view.getText().toString());
		assertNull(shadowOf(app).getNextStartedService());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("0:00", view.getText().toString());
		Intent stop = shadowOf(app).getNextStartedService();
		assertEquals("stop", stop.getAction());
	}
}
