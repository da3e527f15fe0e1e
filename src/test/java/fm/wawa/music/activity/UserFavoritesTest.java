/*
 * Opens the favourite articles and favourite tracks screens for user "1" with HttpUtils.SERVER
 * pointed at an address the tests expect loads to fail on. Both tests end in the shared check
 * failsOnceThenReloadsOnAPull: one failure toast, then a second after a pull-down reload.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import de.greenrobot.event.EventBus;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.event.PlayerEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A user's favourite articles and tracks screens, when the server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class UserFavoritesTest {
	/**
	 * Read when the instance is built, before offline() changes the property, so serverBack can
	 * put it back or clear it if it was unset.
	 */
	private final String server = System.getProperty(HttpUtils.SERVER);

	@Before
	public void offline() {
		System.setProperty(HttpUtils.SERVER, "http://127.0.0.1:1/");
	}

	@After
	public void serverBack() {
		if (server == null)
			System.clearProperty(HttpUtils.SERVER);
		else
			System.setProperty(HttpUtils.SERVER, server);
	}

	private static Intent of(Class<?> screen) {
		// Both screens read the user from the "username" extra.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("username", "1");
	}

	/** A failed load is told once and ends the refresh; the next pull down loads again. */
	private static void failsOnceThenReloadsOnAPull(PullToRefreshListView list) throws InterruptedException {
		FriendsTest.waitForToast("数据加载失败");
		// Idling a while after the first toast and counting again checks that the failure is
		// reported once, not twice.
		AppStart.idleAWhile();
		assertEquals(1, ShadowToast.shownToastCount());
		// A pull of 800 starts a new load, which must fail again and bring the toast count to
		// exactly 2.
		MusicCircleTest.pull(list, 800);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return ShadowToast.shownToastCount() == 2;
			}
		}));
	}

	@Test
	public void favouriteArticlesFailOnce() throws Exception {
		UserInfoFavoritesArticleActivity page = Robolectric
				.buildActivity(UserInfoFavoritesArticleActivity.class, of(UserInfoFavoritesArticleActivity.class)).setup().get();
		failsOnceThenReloadsOnAPull(page.favoritesList);
	}

	/** Player events before the tracks arrive leave the rows alone. */
	@Test
	public void favouriteTracksTakePlayerEventsBeforeTheirTracks() throws Exception {
		UserInfoFavoritesTrackActivity page = Robolectric
				.buildActivity(UserInfoFavoritesTrackActivity.class, of(UserInfoFavoritesTrackActivity.class)).setup().get();
		// Playing and stop events are posted before any tracks exist; EventBus logs subscriber
		// exceptions under its tag, so an error entry ending with this activity's class name would
		// mean its handler failed.
		EventBus.getDefault().post(PlayerEvent.PLAYING);
		EventBus.getDefault().post(PlayerEvent.STOP);
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventBus.TAG))
			assertTrue(item.msg, item.type < Log.ERROR || !item.msg.endsWith(UserInfoFavoritesTrackActivity.class.getName()));
		failsOnceThenReloadsOnAPull(page.favoritesList);
	}
}
