/*
 * Drives a PlayerEngine under Robolectric's shadowed media player and records every listener
 * callback as a string in events, so a test can assert both which callbacks came and in what
 * order. playlist() registers stream info so the shadow player can open each of the three tracks,
 * and idle() advances the main looper's clock, which is the only thing that moves playback
 * forward. One test checks what each playback mode plays after a track ends; the other checks
 * pause and resume, a listener refusing a start, and a stream that can't be opened.
 */
package fm.wawa.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Playlist.PlaylistPlaybackMode;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerEngineTest {
	private final List<String> events = new ArrayList<String>();
	/**
	 * Returned from onTrackStart; the second test sets it to false to show that a refused start
	 * leaves the engine not playing.
	 */
	private boolean allowStart = true;
	private final PlayerEngine engine = new PlayerEngine();

	{
		// The listener is attached in an instance initializer, which runs after the field
		// initializers above it, so engine and events already exist; JUnit makes a new instance
		// per test, so each test starts with an empty events list.
		engine.setPlayerListener(new PlaybackListener() {
			public boolean onTrackStart() {
				events.add("start");
				return allowStart;
			}

			public void onTrackChanged(PlaylistEntry entry) {
				events.add("changed " + entry.getTrack().getId());
			}

			public void onTrackProgress(int seconds) {
				events.add("progress " + seconds);
			}

			public void onTrackBuffering(int percent) {
				events.add("buffering " + percent);
			}

			public void onTrackPause() {
				events.add("pause");
			}

			public void onTrackStop() {
				events.add("stop");
			}

			public void onTrackError() {
				events.add("error");
			}
		});
	}

	/** Three tracks of 3 s each, ready 0.1 s after they are opened. */
	private Playlist playlist() {
		Playlist playlist = new Playlist();
		for (int id = 0; id < 3; id++) {
			Track track = new Track();
			track.setId(id);
			track.setStream("http://127.0.0.1/tracks/" + id + ".mp3");
			// Only streams registered here can be opened; the missing track in the second test has
			// no entry, and that is what makes the engine report an error.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getStream()),
					new ShadowMediaPlayer.MediaInfo(3000, 100));
			playlist.addTrack(track, null);
		}
		return playlist;
	}

	private static void idle(int millis) {
		// Progress ticks, preparation and track completion all run as tasks on the paused main
		// looper, so playback stays frozen until the clock is advanced here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private int selected() {
		return engine.getPlaylist().getSelectedTrack().getTrack().getId();
	}

	@Test
	public void modesDecideWhatFollowsEachTrack() {
		engine.setPlaylist(playlist());
		engine.getPlaylist().select(2);
		engine.play();
		// Track 2 needs 100 ms to get ready and then 3000 ms to play, which is 3100 ms; 3200 ms is
		// enough for it to end.
		idle(3200);
		// normal: the last track ends the playback; next and previous wrap around the ends
		assertFalse(engine.isPlaying());
		assertTrue(events.contains("stop"));
		// From the last track, next wraps to 0, and previous from 0 wraps back to 2.
		engine.playNext();
		assertEquals(0, selected());
		engine.playPrevious();
		assertEquals(2, selected());

		engine.setPlaybackMode(PlaylistPlaybackMode.REPEAT);
		// Track 2, started again by playPrevious, ends within 3200 ms; REPEAT wraps to track 0 and
		// keeps playing, where the normal mode stopped.
		idle(3200);
		assertEquals(0, selected());
		assertTrue(engine.isPlaying());

		engine.setPlaybackMode(PlaylistPlaybackMode.SINGLE_REPEAT);
		// Cleared so the "changed 0" asserted below can only come from track 0 being started again
		// when it ends.
		events.clear();
		idle(3200);
		assertEquals(0, selected());
		assertTrue(events.contains("changed 0"));

		// shuffle keeps the playing track and stops after the last one of its order
		engine.setPlaybackMode(PlaylistPlaybackMode.SHUFFLE);
		assertEquals(0, selected());
		// Steps through the shuffled order to its last track, so that the idle below lets that
		// track end.
		while (!engine.getPlaylist().isLastTrackOnList())
			engine.playNext();
		idle(3200);
		assertFalse(engine.isPlaying());
		assertEquals(PlaylistPlaybackMode.SHUFFLE, engine.getPlaybackMode());
	}

	@Test
	public void pauseAndResumeAreReported() {
		engine.setPlaylist(playlist());
		engine.play();
		// 100 ms to get ready, then progress 0 at the start and progress 1 a second later, which
		// gives the four events asserted below.
		idle(1100);
		assertTrue(engine.isPlaying());
		assertEquals("[changed 0, start, progress 0, progress 1]", events.toString());

		engine.pause();
		// Two paused seconds add no events; the expected list has nothing between pause and the
		// next start.
		idle(2000);
		assertFalse(engine.isPlaying());
		engine.play();
		// Progress continues from second 1, so the player resumed at its position instead of
		// starting the track over.
		idle(1000);
		// resumed where it was, without opening the track again
		assertEquals("[changed 0, start, progress 0, progress 1, pause, start, progress 1, progress 2]",
				events.toString());

		// a listener that refuses the start keeps the next track silent
		allowStart = false;
		engine.playNext();
		// 200 ms covers the 100 ms preparation of track 1, whose start the listener refuses.
		idle(200);
		assertFalse(engine.isPlaying());

		// a track the player can't open is reported as an error
		events.clear();
		Track missing = new Track();
		missing.setId(9);
		missing.setStream("http://127.0.0.1/tracks/missing.mp3");
		engine.getPlaylist().addTrack(missing, null);
		// Index 3 is the fourth entry, the unregistered track just appended after the three from
		// playlist().
		engine.getPlaylist().select(3);
		// The events are asserted without idling the looper, so the change and the error are both
		// reported during this call.
		engine.reset();
		assertEquals("[changed 9, error]", events.toString());
		assertFalse(engine.isPlaying());
	}
}
