/*
 * Checks the main screen's navigation against the local test server, which is started once for the
 * class. Tab clicks move the ViewPager, home entrances and menu items start the expected screens,
 * and the guide and welcome pagers hand over to the main screen or close. opens taps a view and
 * reads the next intent the application recorded. menu opens the popup and clicks the entry whose
 * text matches. The last test destroys a main screen and checks that a later player event neither
 * reaches its views nor finds it registered on the EventBus.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.event.PlayerEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The main screen's tabs, the home tab's entrances, the menu popup, and the guide and welcome pagers. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** Taps the view and returns the screen class the app then started. */
	private static String opens(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Reads from the application's shadow, so starts from any context are seen.
		// getNextStartedActivity also removes the intent, so the next call sees the following
		// start.
		Intent next = shadowOf(WawaApplication.getInstance()).getNextStartedActivity();
		// The short class name is relative to the package, for example .activity.PlayerActivity.
		// Stripping the package part leaves the bare class name.
		return next.getComponent().getShortClassName().replace(".activity.", "");
	}

	@Test
	public void tabsSwitchThePages() throws Exception {
		MainActivity main = AppStart.launch();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// Tab ids in page order, so tabs[page] drives pager item page.
		int[] tabs = { R.id.mainListen, R.id.mainPlay, R.id.mainCircle, R.id.mainMy };
		// Visited in a mixed order that ends on 0, so each click has to move the pager; a pager
		// that stayed put would fail.
		for (int page : new int[] { 2, 3, 1, 0 }) {
			main.findViewById(tabs[page]).performClick();
			assertEquals(page, pager.getCurrentItem());
		}
		assertEquals("UserInfoActivity", opens(main, R.id.personCenter));
	}

	@Test
	public void homeEntrancesOpenTheirScreens() throws Exception {
		MainActivity main = AppStart.launch();
		assertEquals("PlayerActivity", opens(main, R.id.mainFm));
		assertEquals("MusicianActivity", opens(main, R.id.mainMusican));
		assertEquals("UserInfoActivity", opens(main, R.id.mainTrackList));
		assertEquals("MagazineActivity", opens(main, R.id.ll_album));
		assertEquals("ArticleShowActivity", opens(main, R.id.musicianImage));
		assertEquals("HomeWebview", opens(main, R.id.musicianAll));
	}

	@Test
	public void menuPopupLeadsAVisitorToLoginAndOpensSettings() throws Exception {
		MainActivity main = AppStart.launch();
		main.onMenuOpened(0, null); // the menu key
		// The popup is taken from the application's shadow as the most recently shown one.
		PopupWindow popup = shadowOf(WawaApplication.getInstance()).getLatestPopupWindow();
		TextView userCenter = (TextView) popup.getContentView().findViewById(R.id.menuUserCenter);
		// For a visitor, the user-center entry reads as the login prompt and leads to
		// LoginActivity. The click also dismisses the popup.
		assertEquals("登录乐享", userCenter.getText().toString());
		userCenter.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(popup.isShowing());
		// The popup was dismissed, so it is opened again to reach the settings entry.
		main.onMenuOpened(0, null);
		shadowOf(WawaApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.menuSetting).performClick();
		assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** Taps the menu popup's entry with this text. */
	static void menu(MainActivity main, String text) {
		main.onMenuOpened(0, null);
		ViewGroup items = (ViewGroup) shadowOf(WawaApplication.getInstance()).getLatestPopupWindow().getContentView();
		// Every child whose text matches is clicked. The cast requires each child of the popup's
		// root to be a TextView.
		for (int i = 0; i < items.getChildCount(); i++)
			if (text.equals(((TextView) items.getChildAt(i)).getText().toString()))
				items.getChildAt(i).performClick();
	}

	@Test
	public void menuRandomPlayPlaysTheQueuedRadioAndDownloadAllQueuesItsTracks() throws Exception {
		MainActivity main = AppStart.launch();
		Playlist radio = WawaApplication.getInstance().getQueuedPlaylist();
		// Robolectric's MediaPlayer prepares only sources it has info for. Each queued track's
		// stream is given a 3000 ms duration and a 100 ms preparation delay, so playback can
		// actually start.
		for (int i = 0; i < radio.size(); i++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio.getTrack(i).getTrack().getStream()),
					new ShadowMediaPlayer.MediaInfo(3000, 100));
		menu(main, "随机播放");
		assertTrue(new HostServices().startsPlaying());
		// Random play must switch the controller to the queued radio playlist itself.
		assertEquals(radio, WawaApplication.getInstance().getPlaybackController().getPlaylist());
		menu(main, "全部下载");
		// Download all adds one download per track of that same radio.
		assertEquals(radio.size(), WawaApplication.getInstance().getDownloadManager().getAllDownloads().size());
	}

	@Test
	public void guideStartOpensTheMainScreenAndWelcomeClosesOnConfirm() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePager);
		// The guide pager has three pages.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(MainActivity.class.getName(), AppStart.start(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pages = (ViewPager) welcome.findViewById(R.id.viewpager);
		// The start button sits on the welcome pager's page 3. Idling lets the page change settle,
		// so the button exists when it is looked up.
		pages.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		pages.findViewById(R.id.btn_start).performClick();
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void aClosedMainScreenHearsNoMorePlayerEvents() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		TextView play = (TextView) main.get().findViewById(R.id.musicPlay);
		// Runs the full teardown, so onDestroy gets its chance to unregister from the EventBus.
		main.pause().stop().destroy();
		// On a live screen, PLAYING would select the play button. Here the button must stay
		// unselected.
		EventBus.getDefault().post(PlayerEvent.PLAYING);
		assertFalse(play.isSelected());
		assertFalse(EventBus.getDefault().isRegistered(main.get()));
	}
}
