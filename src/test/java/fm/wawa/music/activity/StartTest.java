/*
 * Checks the launch path through AppStart helpers: launch() yields a MainActivity whose home
 * fragment is filled from the server, and jump() returns the Intent the start sends onward. The
 * server is started once for both tests.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: from the launcher's Intent to MainActivity, with the home tab filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	@Test
	public void launcherJumpsToMainScreenFilledFromServer() throws Exception {
		MainActivity main = AppStart.launch();
		FMFragment home = AppStart.fragment(main, FMFragment.class);
		// Two hot groups, the musician and album titles and a non-empty queued radio playlist are
		// what the server's data gives the home tab.
		assertEquals(2, home.hotsGroup.getChildCount());
		assertEquals("一张唱片的诞生", home.musicianTitle.getText().toString());
		assertEquals("深夜爵士", home.albumTitle.getText().toString());
		Playlist radio = WawaApplication.getInstance().getQueuedPlaylist();
		assertEquals("\u6316\u54c7FM", radio.getName());
		assertTrue(radio.size() > 0);
	}

	/** The first run goes through the guide; once the main screen has closed, a start goes straight to it. */
	@Test
	public void firstRunOpensTheGuideAndASecondStartDoesNot() throws Exception {
		Intent first = AppStart.jump();
		assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
		// The guide is built from jump()'s Intent, and AppStart.start returns the Intent it moves
		// on with, which then builds MainActivity.
		Intent main = AppStart.start(Robolectric.buildActivity(GuideActivity.class, first).setup().get());
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, main).setup();
		// filled waits for the main screen to load before it is closed.
		AppStart.filled(screen.get());
		// Taking MainActivity through pause, stop and destroy is the step the second start depends
		// on: only after it does jump() lead straight to MainActivity.
		screen.pause().stop().destroy();
		assertEquals(MainActivity.class.getName(), AppStart.jump().getComponent().getClassName());
	}
}
