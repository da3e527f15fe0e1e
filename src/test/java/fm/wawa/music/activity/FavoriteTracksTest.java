package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import fm.wawa.music.event.PlayerEvent;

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

	public static class Host extends FragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserInfoFavoritesTrackFragment())
					.commit();
		}
	}

	@Test
	public void anEmptyAnswerKeepsTheListShown() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoFavoritesTrackActivity.class);
		UserInfoFavoritesTrackActivity screen = Robolectric.buildActivity(UserInfoFavoritesTrackActivity.class,
				intent.putExtra("username", "1")).setup().get();
		ListView list = screen.favoritesList.getRefreshableView();
		FriendsTest.waitForRows(list, 2);
		screen.favoritesList.setRefreshing();
		new FavoriteTracksResponseHandler(screen).onSuccess(200, null, "", null);
		assertEquals(2, FriendsTest.rows(list));
		assertFalse(FriendsTest.loading(list));
	}

	@Test
	public void aVisitorsTabTakesPlayerEvents() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		UserInfoFavoritesTrackFragment tab = AppStart.fragment(host, UserInfoFavoritesTrackFragment.class);
		tab.onMessageNotify(PlayerEvent.PLAYING);
		tab.onMessageNotify(PlayerEvent.STOP);
	}
}
