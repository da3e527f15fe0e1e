/*
 * Runs two Robolectric checks of the favourite-tracks screen and tab against the local server,
 * which AppStart starts once before the class and stops after it. The first waits for the screen's
 * list to hold two rows. It then feeds the response handler an empty body while a refresh is
 * running, and checks that the rows stay and the refresh indicators hide. The second clears the
 * saved prefs so no user is logged in, opens DownloadActivity, and sends the favourites tab a
 * playing event and then a stop event; it passes as long as neither call throws.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.util.SharePreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's favourite tracks, as a screen and as a tab. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTracksTest {
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	@Test
	public void anEmptyAnswerKeepsTheListShown() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoFavoritesTrackActivity.class);
		UserInfoFavoritesTrackActivity screen = Robolectric.buildActivity(UserInfoFavoritesTrackActivity.class,
				intent.putExtra("username", "1")).setup().get();
		ListView list = screen.favoritesList.getRefreshableView();
		FriendsTest.waitForRows(list, 2);
		// The refresh is started first so the handler has a running refresh to end; loading() then
		// shows whether its indicators were hidden.
		screen.favoritesList.setRefreshing();
		new FavoriteTracksResponseHandler(screen).onSuccess(200, null, "", null);
		assertEquals(2, FriendsTest.rows(list));
		assertFalse(FriendsTest.loading(list));
	}

	/** A visitor's song lists open on the downloads; the liked tab beside it never loads. */
	@Test
	public void aVisitorsTabTakesPlayerEvents() {
		SharePreferenceUtil.clearAll(RuntimeEnvironment.getApplication());
		DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)).setup().get();
		UserInfoFavoritesTrackFragment tab = AppStart.fragment(screen, UserInfoFavoritesTrackFragment.class);
		tab.onMessageNotify(PlayerEvent.PLAYING);
		tab.onMessageNotify(PlayerEvent.STOP);
	}
}
