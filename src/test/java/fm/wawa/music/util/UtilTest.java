package fm.wawa.music.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Util's rules that callers rely on: the signature of counter requests (stats.Statistics) and
 * the playlists built for albums and server track lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilTest {

	/** Statistics signs a TreeMap of id, type, unique and platforms; the server checks the MD5. */
	@Test
	public void counterRequestSignature() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("unique", "dev-1");
		params.put("type", "1");
		params.put("id", "7");
		params.put("platforms", "0");
		// md5("id=7&platforms=0&type=1&unique=dev-1")
		assertEquals("fb9550ff87b6d1838b2623f74a264ac3", Util.createSign(params));
		// md5("dev-1x"): the devicecode sent with code "x"
		assertEquals("24f10d412abc0c365c656ad81cda3412", Util.encode2("dev-1", 'x'));
		for (int i = 0; i < 50; i++) {
			char key = Util.createPassKey();
			assertTrue(key < 128 && Character.isLetterOrDigit(key));
		}
	}

	@Test
	public void playlistsOfAnAlbumAndOfServerTracks() {
		Album album = new Album();
		album.setId(3);
		album.setNum(12);
		album.setName("春");
		album.setTracks(new Track[] { track(1), track(2), track(3) });

		Playlist fromThird = Util.createPlayList(album, 2);
		assertEquals(3, fromThird.size());
		assertEquals(3, fromThird.getSelectedTrack().getTrack().getId());
		assertSame(album, fromThird.getSelectedTrack().getAlbum());
		// MagazineAdapter tells "same album" by the name
		assertFalse(fromThird.getName().isEmpty());
		assertEquals(fromThird.getName(), Util.createPlayList(album, 0).getName());

		Playlist radio = Util.createPlayList(Arrays.asList(track(8), track(9)));
		assertEquals(2, radio.size());
		assertEquals(8, radio.getSelectedTrack().getTrack().getId());
	}

	/** The city picker: provinces in list order, "其他" last, a municipality as its own city. */
	@Test
	public void citiesByProvince() {
		Map<String, String[]> citys = Util.getCitys(RuntimeEnvironment.getApplication());
		assertEquals("北京", citys.keySet().iterator().next());
		assertEquals(Arrays.asList("北京"), Arrays.asList(citys.get("北京")));
		assertTrue(Arrays.asList(citys.get("广东")).contains("深圳"));
		assertEquals("其他", new ArrayList<String>(citys.keySet()).get(citys.size() - 1));
	}

	private static Track track(int id) {
		Track track = new Track();
		track.setId(id);
		return track;
	}
}
