/*
 * Opens the home screen, follows the first banner and then the musicians link to their web
 * activities, and checks each page's URL, title and JavaScript bridge. After login, each page
 * loads its Intent's url with the user's id and an empty id parameter added. The test calls the
 * bridge methods directly and idles the main looper, so the activities or playback they start can
 * be read. The server starts once for the class.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.beam.Track;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The web pages the home tab opens: a banner's advert page and the musicians' page, each with its bridge. */
@RunWith(RobolectricTestRunner.class)
public class HomeWebPagesTest {
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	@Test
	public void bannerAndMusicianPages() throws Exception {
		MainActivity main = AppStart.launch();
		FMFragment home = AppStart.fragment(main, FMFragment.class);
		// Clicking the banner pager's first child acts as a tap on the first advert; the Intent it
		// started is read next.
		home.viewPager.getChildAt(0).performClick();
		Intent advert = Web.next();
		// Login comes after the banner tap but before the page is built, so only the page's load
		// sees user 1.
		Web.login("1");
		AdvertWebview advertPage = Robolectric.buildActivity(AdvertWebview.class, advert).setup().get();
		WebView view = advertPage.webView.getRefreshableView();
		// the page gets the user, as the other web pages do
		assertEquals(advert.getStringExtra("url") + "uid=1&id=", shadowOf(view).getLastLoadedUrl());
		assertTrue(advert.getStringExtra("url").startsWith(AppStart.server.getBaseUrl() + "apps/yueren.html?aid="));
		assertTrue(advert.getStringExtra("url").matches(".*[?&]"));
		Web.pageFinished(view);
		assertEquals("推荐", Web.title(advertPage));
		AdvertWebview.JavaScriptInterface advertBridge = (AdvertWebview.JavaScriptInterface) Web.bridge(view);
		advertBridge.onItemClick("202");
		Web.idle();
		Intent article = Web.next();
		// The article Intent carries the clicked id, and a serialized category whose expected id
		// comes from the server's data.
		assertEquals("202", article.getStringExtra("id"));
		assertEquals(543, ((ArticleCategory) article.getSerializableExtra("category")).getId());
		// The page data given to onPlay is shared with ArticleShowActivityTest; after idling, the
		// selected track's stream and the toast show what was played.
		advertBridge.onPlay(ArticleShowActivityTest.PAGE);
		Web.idle();
		Track track = WawaApplication.getInstance().getPlaybackController().getPlaylist().getSelectedTrack().getTrack();
		assertEquals("music/101.mp3", track.getStream());
		assertEquals("正在播放-清晨", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.musicianAll).performClick();
		HomeWebview musicians = Robolectric.buildActivity(HomeWebview.class, Web.next()).setup().get();
		view = musicians.webView.getRefreshableView();
		// The expected address here is a fixed one, not built from the local server's base URL,
		// with the same user suffix as the advert page.
		assertEquals("http://music.example/apps/musician.html?uid=1&id=", shadowOf(view).getLastLoadedUrl());
		Web.pageFinished(view);
		assertEquals("乐人", Web.title(musicians));
		HomeWebview.JavaScriptInterface bridge = (HomeWebview.JavaScriptInterface) Web.bridge(view);
		// an item is "id&title&…" in five parts; fewer open nothing
		bridge.onItemClick("202&老周的爵士夜");
		Web.idle();
		// Web.next() gives null because the two-part item started nothing.
		assertNull(Web.next());
		bridge.onItemClick("202&老周的爵士夜&x&1&2");
		Web.idle();
		article = Web.next();
		assertEquals("202", article.getStringExtra("id"));
		assertEquals("老周的爵士夜", article.getStringExtra("title"));
	}
}
