/*
 * Runs DownloadManagerImpl against the local test server through a full download and a failed one.
 * Queuing a download starts DownloadService with the entry. fetch() then stands in for that
 * service: it starts the job and idles until the job ends or its failure is logged. Progress and
 * completion are checked, and new manager instances show that finished downloads survive a restart
 * and that deleting one removes both the file and its record.
 */
package fm.wawa.music.util.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import fm.wawa.music.activity.AppStart;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/**
	 * Each stream URL is under the test server's base URL, so the server decides whether the fetch
	 * succeeds.
	 */
	private static PlaylistEntry entry(int id, String file) {
		Track track = new Track();
		track.setId(id);
		track.setStream(AppStart.server.getBaseUrl() + file);
		PlaylistEntry entry = new PlaylistEntry();
		entry.setTrack(track);
		entry.setAlbum(new Album());
		return entry;
	}

	/** Plays DownloadService's part: starts the job, waits for its end or the log of its failure. */
	private static boolean fetch(final DownloadManager manager, final DownloadJob job) throws InterruptedException {
		// A one-element array lets the anonymous listener record the end, since a captured local
		// can't be reassigned.
		final boolean[] ended = new boolean[1];
		job.setListener(new DownloadJobListener() {
			public void downloadStarted() {
			}

			public void downloadEnded(DownloadJob job) {
				// Hands the finished job back to the manager, which is expected to move it from
				// the queued list to the completed list.
				manager.downloadCompleted(job);
				ended[0] = true;
			}
		});
		job.start();
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				// A failure shows up only as a log line under the tag "wawa" that starts with the
				// job's path.
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wawa"))
					if (item.msg.startsWith("download failed: " + job.getPath()))
						return true;
				return ended[0];
			}
		});
		// False both when a failure was logged and when idleUntil gave up.
		return ended[0];
	}

	@Test
	public void downloadIsQueuedFetchedCompletedAndKeptAfterRestart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DownloadManager manager = new DownloadManagerImpl(app);
		final int[] changes = new int[1];
		manager.registerDownloadObserver(new DownloadObserver() {
			public void onDownloadChanged(DownloadManager m) {
				changes[0]++;
			}
		});
		PlaylistEntry entry = entry(101, "userfiles/tracks/101.wav");
		manager.download(entry);
		// A second request for track 101, built from new objects, still leaves a single queued
		// job.
		manager.download(entry(101, "userfiles/tracks/101.wav"));
		assertEquals(1, manager.getQueuedDownloads().size());
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals("fm.wawa.music.service.DownloadService", intent.getComponent().getClassName());
		assertEquals(entry, intent.getSerializableExtra("playlist_entry"));
		// Before the fetch, the provider does not yet offer the track.
		assertFalse(manager.getProvider().trackAvailable(entry.getTrack()));

		DownloadJob job = manager.getQueuedDownloads().get(0);
		assertTrue(fetch(manager, job));
		assertEquals(100, job.getProgress());
		assertEquals(0, manager.getQueuedDownloads().size());
		assertEquals(1, manager.getCompletedDownloads().size());
		// Counted across the two download calls and the completion; the observer saw exactly two
		// changes.
		assertEquals(2, changes[0]);
		File file = new File(manager.getProvider().getTrackPath(entry.getTrack()));
		// 44 bytes is the size of a canonical WAV header, so a longer file holds audio data as
		// well.
		assertTrue(file.getName().equals("101.wav") && file.length() > 44);

		// A new manager on the same app reads back what the first one stored, as after a restart.
		DownloadManager restarted = new DownloadManagerImpl(app);
		assertEquals(1, restarted.getAllDownloads().size());
		assertEquals(101, restarted.getCompletedDownloads().get(0).getPlaylistEntry().getTrack().getId());
		assertTrue(restarted.getProvider().trackAvailable(entry.getTrack()));

		restarted.deleteDownload(restarted.getCompletedDownloads().get(0));
		assertFalse(file.exists());
		assertFalse(restarted.getProvider().trackAvailable(entry.getTrack()));
		// A third manager finds no downloads, so the deletion was stored too, not only applied in
		// memory.
		assertEquals(0, new DownloadManagerImpl(app).getAllDownloads().size());
	}

	@Test
	public void failedFetchLeavesNoFileAndTheJobQueued() throws Exception {
		DownloadManager manager = new DownloadManagerImpl(RuntimeEnvironment.getApplication());
		// A file the server doesn't serve, so the fetch fails.
		PlaylistEntry entry = entry(999, "userfiles/music/none.mp3");
		manager.download(entry);
		DownloadJob job = manager.getQueuedDownloads().get(0);
		assertFalse(fetch(manager, job));
		assertFalse(new File(job.getPath()).exists());
		// The failed job stays queued, and nothing is counted as completed.
		assertEquals(1, manager.getQueuedDownloads().size());
		assertEquals(0, manager.getCompletedDownloads().size());
		assertFalse(manager.getProvider().trackAvailable(entry.getTrack()));
	}
}
