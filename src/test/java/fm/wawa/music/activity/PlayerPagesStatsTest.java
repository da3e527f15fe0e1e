/*
 * Checks that the player's notice and advert pages report their views and clicks to the server,
 * and that a click opens BuyActivity with the offer's URL. A one-track playlist with id 101 is set
 * on the controller before PlayerActivity is built, and the notice page's URL is built from that
 * track id. Each page's WebView JavaScript bridge is called directly in place of page script. The
 * server backend's counters are then polled until each one reaches exactly one.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player's notice and advert pages: the server counts their views and clicks; a click opens the offer. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPagesStatsTest {
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/**
	 * Polls the server backend until the counter for the id is exactly 1, so both a missed count
	 * and a doubled count fail. The counter and id form the assertion message.
	 */
	static void awaitCount(final String counter, final String id) throws InterruptedException {
		assertTrue(counter + " " + id, AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return AppStart.server.getBackend().count(counter, id) == 1;
			}
		}));
	}

	@Test
	public void noticeAndAdvertPagesAreCounted() throws Exception {
		// Only the id matters here: the notice URL asserted below ends in 101.
		Track track = new Track();
		track.setId(101);
		Playlist playlist = new Playlist();
		playlist.addTrack(track, new Album());
		WawaApplication.getInstance().getPlaybackController().setPlaylist(playlist);
		// Built without an intent; it shows the playlist already set on the controller.
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
		ViewPager pager = (ViewPager) player.findViewById(R.id.playerViewPager);
		WebView notice = (WebView) player.pages[0].getView().findViewById(R.id.webview);
		assertEquals("http://mp.music.example/index.php/admin/notice/index/id/101", shadowOf(notice).getLastLoadedUrl());
		// before the page names its notice nothing is counted
		pager.setCurrentItem(0);
		// Page switches made before onLoaded supply no notice id; the check of id 0 at the end
		// confirms they counted nothing.
		pager.setCurrentItem(1);
		PlayerFragment.JavaScriptInterface page = (PlayerFragment.JavaScriptInterface) Web.bridge(notice);
		// onLoaded gives the page its notice id, 7, and Web.idle then runs the pending work before
		// the page is shown.
		page.onLoaded("7");
		Web.idle();
		// Returning to page 0 with the id known counts one view and sets the player title.
		pager.setCurrentItem(0);
		assertEquals("壹说", ((TextView) player.findViewById(R.id.playerTitle)).getText().toString());
		awaitCount("noticecount.view", "7");
		// onDetailLeft carries the offer URL and the notice id; it opens BuyActivity with the URL
		// in the url extra and counts one click.
		page.onDetailLeft("http://shop.example/notice", "7");
		Web.idle();
		Intent shop = Web.next();
		assertEquals(BuyActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("http://shop.example/notice", shop.getStringExtra("url"));
		awaitCount("noticecount.click", "7");

		// The advert is on page 2, and its bridge is reached the same way as the notice's.
		WebView advert = (WebView) player.pages[2].getView().findViewById(R.id.webview);
		page = (PlayerFragment.JavaScriptInterface) Web.bridge(advert);
		page.onLoaded("8");
		Web.idle();
		pager.setCurrentItem(2);
		awaitCount("advertcount.view", "8");
		// onDetailRight does for the advert what onDetailLeft did for the notice: it opens the
		// offer and counts a click.
		page.onDetailRight("http://shop.example/advert", "8");
		Web.idle();
		assertEquals("http://shop.example/advert", Web.next().getStringExtra("url"));
		awaitCount("advertcount.click", "8");
		// No view was counted under id 0, so the page switches made before onLoaded did not count
		// under a default id.
		assertEquals(0, AppStart.server.getBackend().count("noticecount.view", "0"));
	}
}
