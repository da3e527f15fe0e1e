/*
 * Drives WaHaoActivity, which is a fragment, inside a bare host activity against the local test
 * server that AppStart starts once for the class and stops afterwards. The test logs a user in
 * before building the host and switches to the third page. It then waits on the main looper until
 * FavoritesFragment has loaded the user's favourites, clicks through its expandable list, and
 * checks that the playback controller now holds the fragment's own playlist with the chosen track
 * selected. favorites() finds that page among WaHaoActivity's child fragments.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaHaoActivityTest {

	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** WaHaoActivity is a Fragment: this activity hosts it. */
	public static class Host extends FragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WaHaoActivity()).commit();
		}
	}

	/** The third page shows the logged-in user's favourite tracks; the right tab switches; a tapped track plays. */
	@Test
	public void favouritesPageListsAndPlays() throws Exception {
		// Done before the host is built, so user 1 is already stored when the fragments start.
		FriendsTest.login("1");
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// The host adds exactly one fragment, so index 0 is the WaHaoActivity.
		WaHaoActivity wahao = (WaHaoActivity) host.getSupportFragmentManager().getFragments().get(0);
		wahao.thirdTab.performClick();
		// Pages are zero-based: the third tab is item 2.
		assertEquals(2, wahao.viewPager.getCurrentItem());
		final FavoritesFragment favorites = favorites(wahao);
		// The favourites arrive asynchronously, so the looper is run until the list holds the two
		// items the server has for user 1.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return favorites.favoriteItems.size() == 2;
			}
		}));
		favorites.rightTab.performClick();
		// The tab's tag holds a Boolean that is true once the tab is selected.
		assertTrue(favorites.rightTab.isSelected() && (Boolean) favorites.rightTab.getTag());
		ExpandableListView list = (ExpandableListView) favorites.getView().findViewById(R.id.favorites_list);
		// The arguments are view, flat position and id: flat position 0 is the group header, so
		// once it is open, flat position 1 is its first track and 2 its second.
		list.performItemClick(null, 0, 0); // the favourites group opens
		list.performItemClick(null, 2, 1); // its second track
		Playlist playing = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		// Checks for the same instance, not an equal copy: the controller plays the fragment's
		// playlist object.
		assertSame(favorites.playlist, playing);
		assertEquals("清晨", playing.getSelectedTrack().getTrack().getName());
	}

	/**
	 * Returns the first FavoritesFragment among the child fragments, or null if none is attached.
	 */
	static FavoritesFragment favorites(WaHaoActivity wahao) {
		for (Fragment fragment : wahao.getChildFragmentManager().getFragments())
			if (fragment instanceof FavoritesFragment)
				return (FavoritesFragment) fragment;
		return null;
	}
}
