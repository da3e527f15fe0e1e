/*
 * Checks that switching Playlist's playback mode reorders playback without changing the selected
 * track, and that NORMAL restores insertion order. order() walks the list once through selectNext,
 * collecting size() ids, so it moves the selection as a side effect. A final remove shows that
 * later indices shift down past the removed entry.
 */
package fm.wawa.music.beam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import fm.wawa.music.beam.Playlist.PlaylistPlaybackMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaylistTest {

	private static List<Integer> order(Playlist playlist) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < playlist.size(); i++) {
			ids.add(playlist.getSelectedTrack().getTrack().getId());
			playlist.selectNext();
		}
		return ids;
	}

	@Test
	public void changingTheModeReordersAndKeepsTheSelectedTrack() {
		Playlist playlist = new Playlist();
		List<Integer> inserted = new ArrayList<Integer>();
		// Ids equal insertion indices 0 to 19, which makes positions easy to check.
		for (int id = 0; id < 20; id++) {
			Track track = new Track();
			track.setId(id);
			playlist.addTrack(track, null);
			inserted.add(id);
		}
		playlist.select(7);
		playlist.setPlaylistPlaybackMode(PlaylistPlaybackMode.SHUFFLE);
		assertEquals(7, playlist.getSelectedTrack().getTrack().getId());
		List<Integer> shuffled = order(playlist);
		// With 20 tracks, a shuffle that matches insertion order is possible but vanishingly
		// unlikely.
		assertNotEquals(inserted, shuffled);
		// The shuffle is a permutation: all 20 ids appear exactly once.
		assertEquals(20, new HashSet<Integer>(shuffled).size());

		playlist.setPlaylistPlaybackMode(PlaylistPlaybackMode.SHUFFLE_AND_REPEAT);
		assertEquals(7, playlist.getSelectedTrack().getTrack().getId());

		playlist.setPlaylistPlaybackMode(PlaylistPlaybackMode.NORMAL);
		assertEquals(7, playlist.getSelectedTrack().getTrack().getId());
		// order starts from the selection, so index 0 is selected first.
		playlist.select(0);
		assertEquals(inserted, order(playlist));

		// removing an entry keeps the order on the entries left
		playlist.remove(3);
		// With index 3 removed, position 18 now holds id 19 and position 3 holds id 4.
		playlist.select(18);
		assertEquals(19, playlist.getSelectedTrack().getTrack().getId());
		playlist.select(3);
		assertEquals(4, playlist.getSelectedTrack().getTrack().getId());
	}
}
