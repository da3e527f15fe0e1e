package fm.wawa.music.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Playlist;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WawaServer;

/**
 * The app's start, as the host does it: `mvn -q test -Dtest=AppStart`. It starts the stand-in server,
 * points the server setting at it, launches the manifest's launcher, lets the splash jump, and prints
 * what the main screen shows. Not named like a test, so the suite skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	public static WawaServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = WawaServer.start();
		System.setProperty(HttpUtils.SERVER, server.getBaseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(HttpUtils.SERVER);
	}

	/** Runs the main looper's due work, and time, until the condition holds (at most twenty seconds of its clock). */
	public static boolean idleUntil(Condition condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.holds(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		return condition.holds();
	}

	/** Runs the main looper for thirty turns, so that answers still in flight arrive. */
	public static void idleAWhile() throws InterruptedException {
		final int[] turns = new int[1];
		idleUntil(new Condition() {
			public boolean holds() {
				return ++turns[0] > 30;
			}
		});
	}

	public interface Condition {
		boolean holds();
	}

	/**
	 * Launches the manifest's launcher and returns the main screen it jumps to (on the first run
	 * through the guide's 开始), once the home tab is filled.
	 */
	static MainActivity launch() throws Exception {
		Intent next = jump();
		if (GuideActivity.class.getName().equals(next.getComponent().getClassName()))
			next = start(Robolectric.buildActivity(GuideActivity.class, next).setup().get());
		return filled(Robolectric.buildActivity(MainActivity.class, next).setup().get());
	}

	/** Runs the main looper until the main screen's home tab is filled and the radio queued. */
	static MainActivity filled(final MainActivity main) throws InterruptedException {
		final WawaApplication app = (WawaApplication) RuntimeEnvironment.getApplication();
		idleUntil(new Condition() {
			public boolean holds() {
				FMFragment home = fragment(main, FMFragment.class);
				return home != null && home.hotsGroup.getChildCount() > 0 && home.albumTitle.length() > 0
						&& home.musicianTitle.length() > 0 && app.getQueuedPlaylist() != null;
			}
		});
		return main;
	}

	/** Launches the manifest's launcher and returns the Intent its splash jumps with. */
	static Intent jump() throws Exception {
		final WawaApplication app = (WawaApplication) RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> splash = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(splash, launcher).setup();
		final Intent[] next = new Intent[1];
		idleUntil(new Condition() {
			public boolean holds() {
				if (next[0] == null)
					next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Turns the guide to its last page, taps 开始 there, and returns the Intent it starts. */
	static Intent start(GuideActivity guide) {
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(R.id.start).getVisibility() == View.VISIBLE)
				pager.getChildAt(i).findViewById(R.id.start).performClick();
		return shadowOf(guide).getNextStartedActivity();
	}

	/** The screen's fragment of this class, or null. */
	static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (cls.isInstance(fragment))
				return cls.cast(fragment);
		return null;
	}

	@Test
	public void start() throws Exception {
		MainActivity main = launch();
		StringBuilder out = new StringBuilder("\n== main screen ==\ntabs:");
		for (int id : new int[] { R.id.mainListen, R.id.mainPlay, R.id.mainCircle, R.id.mainMy })
			out.append(" [").append(((TextView) main.findViewById(id)).getText()).append(']');
		FMFragment home = fragment(main, FMFragment.class);
		RadioGroup banner = home.hotsGroup;
		out.append("\nbanner: ").append(banner.getChildCount()).append(" pictures");
		out.append("\nnewest article: ").append(home.musicianTitle.getText()).append(" - ").append(home.musicianDesc.getText());
		out.append("\nnewest magazine: ").append(home.albumTitle.getText()).append(" (").append(home.albumCount.getText()).append(')');
		Playlist radio = WawaApplication.getInstance().getQueuedPlaylist();
		out.append("\nradio queued for the player: ").append(radio == null ? "none" : radio.getName());
		for (int i = 0; radio != null && i < radio.size(); i++)
			out.append("\n  ").append(i + 1).append(". ").append(radio.getTrack(i).getTrack().getName());
		System.out.println(out);
	}
}
