package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertEquals(2, home.hotsGroup.getChildCount());
		assertEquals("一张唱片的诞生", home.musicianTitle.getText().toString());
		assertEquals("深夜爵士", home.albumTitle.getText().toString());
		Playlist radio = WawaApplication.getInstance().getQueuedPlaylist();
		assertEquals("\u6316\u54c7FM", radio.getName());
		assertTrue(radio.size() > 0);
	}
}
