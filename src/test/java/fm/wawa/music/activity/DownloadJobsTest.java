/*
 * Tests downloads end to end against the class's server. A track row's menu queues a track,
 * services.deliver lets DownloadService fetch it, and the downloads screens (DownloadActivity,
 * DownLoadActivity1) and an offline start play from the saved files. The fields are built afresh
 * for each test. The server URL read then is the one @After restores, after startOffline has
 * pointed HttpUtils.SERVER at an unreachable port. tracks() gets real Track objects through
 * HttpUtils, and downloadFromRowMenu waits for the completed count to grow by one.
 * addMediaOfDownloads must run after the downloads exist, so that ShadowMediaPlayer knows each
 * file before a screen plays it.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.os.Looper;
import android.widget.CheckBox;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.MagazineTrackAdapter;
import fm.wawa.music.adapter.TrackDownloadListAdapter;
import fm.wawa.music.adapter.TracksAdapter;
import fm.wawa.music.adapter.UserTrackAdapter;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.download.DownloadJob;
import fm.wawa.music.util.download.DownloadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Downloads: a track row's menu queues the track, DownloadService fetches it, the downloads screens play it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
	private final WawaApplication app = WawaApplication.getInstance();
	/**
	 * The application's one DownloadManager, so jobs queued here are the ones the screens and the
	 * offline start see.
	 */
	private final DownloadManager downloads = app.getDownloadManager();
	private final HostServices services = new HostServices();
	private final String server = System.getProperty(HttpUtils.SERVER);

	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** The server's tracks of these ids, as the lists get them. */
	private static Track[] tracks(String ids) throws InterruptedException {
		// A one-slot array lets the anonymous callback hand the tracks back. onError does nothing,
		// so a failed request leaves null, and the caller's [0] then throws a
		// NullPointerException.
		final Track[][] result = new Track[1][];
		HttpUtils.getTracksByTracksId(ids, new ICallBack<Track[]>() {
			public void onResult(Track[] tracks) {
				result[0] = tracks;
			}

			public void onError(Throwable error) {
			}
		});
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return result[0] != null;
			}
		});
		return result[0];
	}

	/** Taps "下载" in a track row's menu, lets DownloadService fetch it; true once the download is completed. */
	private boolean downloadFromRowMenu(Track track) throws InterruptedException {
		// The target is the current completed count plus one, so a second call in the same test
		// waits for 2 (0→1, then 1→2), as in localSongsScreenPlaysTheTappedRow.
		final int completed = downloads.getCompletedDownloads().size() + 1;
		// Menu item 1 of a UserTrackAdapter row is the download. The same list holds just this
		// track.
		tapInRowMenu(new UserTrackAdapter(host, "", R.layout.list_track_item, list(track), true, false), 1);
		assertEquals("已加入缓存队列", ShadowToast.getTextOfLatestToast());
		// The download only runs once the service start is delivered; queuing alone fetches
		// nothing.
		services.deliver();
		return AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return downloads.getCompletedDownloads().size() == completed;
			}
		});
	}

	/**
	 * A plain Activity built for each test. It serves as the context for the adapters and the
	 * ListView parents made here.
	 */
	private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

	private static List<Track> list(Track track) {
		return new ArrayList<Track>(Arrays.asList(track));
	}

	/** Opens the first row's menu and taps the item. */
	private void tapInRowMenu(TracksAdapter adapter, int item) {
		// Builds row 0's view under a fresh ListView and opens its menu. The item is then tapped
		// by index on the latest dialog's grid. The same index means different actions per
		// adapter: 1 downloads in UserTrackAdapter, while in MagazineTrackAdapter it toggles the
		// collection.
		adapter.getView(0, null, new ListView(host)).findViewById(R.id.trackMenu).performClick();
		shadowOf((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).performItemClick(item);
	}

	/**
	 * The downloaded file is the media that plays: the stream URL has none. An hour long, since the
	 * client's retries of an unreachable server move the clock on.
	 */
	private void addMediaOfDownloads() {
		// Covers every job, queued ones too, registering each path as 3600000 ms long with a
		// preparation delay of 100 ms.
		for (int i = 0; i < downloads.getAllDownloads().size(); i++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloads.getAllDownloads().get(i).getPath()),
					new ShadowMediaPlayer.MediaInfo(3600000, 100));
	}

	@After
	public void serverBack() {
		// Runs after every test, so a test's change to the server setting never reaches the next
		// test.
		System.setProperty(HttpUtils.SERVER, server);
	}

	/** The main screen started with no network: no connection, and the server can't be reached. */
	private MainActivity startOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		System.setProperty(HttpUtils.SERVER, "http://127.0.0.1:1/");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void rowMenuDownloadsAndTheDownloadsScreenPlaysTheFile() throws Exception {
		Track track = tracks("101")[0];
		assertTrue(downloadFromRowMenu(track));
		assertTrue(downloads.getProvider().trackAvailable(track));
		addMediaOfDownloads();

		DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, new Intent(app, DownloadActivity.class))
				.setup().get();
		ListView rows = (ListView) screen.findViewById(R.id.DownloadListView).findViewById(android.R.id.list);
		// The downloads list has two header views, so position 2 is the first job, here track 101.
		assertEquals(2, rows.getHeaderViewsCount());
		shadowOf(rows).performItemClick(2);
		assertTrue(services.startsPlaying());
		// Tapping a row replaces the player's list with one named "本地的歌", with the tapped track
		// selected.
		assertEquals("本地的歌", app.player.getPlaylist().getName());
		assertEquals(101, app.player.getPlaylist().getSelectedTrack().getTrack().getId());
	}

	/** A tapped row plays its own track: on the first tap, and in a list that shows queued jobs too. */
	@Test
	public void downloadsScreenPlaysTheTappedRow() throws Exception {
		Track[] tracks = tracks("101,102,103");
		assertTrue(downloadFromRowMenu(tracks[0]));
		tapInRowMenu(new UserTrackAdapter(host, "", R.layout.list_track_item, list(tracks[1]), true, false), 1);
		services.deliver();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return downloads.getCompletedDownloads().size() == 2;
			}
		}));
		addMediaOfDownloads();
		PlaylistEntry queued = new PlaylistEntry(); // queued, not yet fetched
		queued.setTrack(tracks[2]);
		queued.setAlbum(new Album());
		downloads.download(queued);
		// Takes the service start that download() asked for off the application's record, leaving
		// track 103 as a queued job.
		shadowOf(app).getNextStartedService(); // its download has not begun
		// Track 103 has no file yet, so it is registered at its stream URL.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tracks[2].getStream()), new ShadowMediaPlayer.MediaInfo(3000, 100));

		DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, new Intent(app, DownloadActivity.class))
				.setup().get();
		ListView rows = (ListView) screen.findViewById(R.id.DownloadListView).findViewById(android.R.id.list);
		// With two headers, positions 3, 4 and 2 are jobs 1, 2 and 0, so tapping out of order
		// checks that each tap maps to its own row.
		int[] tapped = { 3, 4, 2 }; // all jobs: 102, the queued 103, 101
		for (int row : tapped) {
			int track = ((DownloadJob) rows.getItemAtPosition(row)).getPlaylistEntry().getTrack().getId();
			shadowOf(rows).performItemClick(row);
			assertTrue(services.startsPlaying());
			assertEquals("本地的歌", app.player.getPlaylist().getName());
			assertEquals(track, app.player.getPlaylist().getSelectedTrack().getTrack().getId());
			// Clearing the list between taps means each pass has to build and select its own track
			// again.
			app.getPlaybackController().setPlaylist(new Playlist()); // another list plays meanwhile
		}
	}

	@Test
	public void offlineStartOffersToPlayTheDownloadedSongs() throws Exception {
		assertTrue(downloadFromRowMenu(tracks("102")[0]));
		addMediaOfDownloads();
		MainActivity main = startOffline();
		// Going offline with a download saved brings up a confirm dialog right after setup.
		// Confirming opens PlayerActivity and plays a list named "离线".
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		confirm.findViewById(R.id.confirm).performClick();
		assertFalse(confirm.isShowing());
		assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(services.startsPlaying());
		assertEquals("离线", app.player.getPlaylist().getName());
	}

	@Test
	public void offlineStartWithNoDownloadsOnlyTellsSo() throws Exception {
		MainActivity main = startOffline();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// With no downloads, the confirm only shows the toast and starts no activity.
		assertEquals("没有下载的歌曲", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void downloadsScreenFiltersByStateAndItsPlayBoxPlaysAndPauses() throws Exception {
		Track[] tracks = tracks("101,102");
		assertTrue(downloadFromRowMenu(tracks[0]));
		addMediaOfDownloads();
		PlaylistEntry queued = new PlaylistEntry(); // queued, not yet fetched
		queued.setTrack(tracks[1]);
		queued.setAlbum(new Album());
		downloads.download(queued);

		DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, new Intent(app, DownloadActivity.class))
				.setup().get();
		Spinner modes = (Spinner) screen.findViewById(R.id.DownloadSpinner);
		ListView rows = (ListView) screen.findViewById(R.id.DownloadListView).findViewById(android.R.id.list);
		// Indexed by spinner position: mode 0 shows all jobs (2), mode 1 completed (1), mode 2
		// queued (1). After each selection the looper is idled so the filter applies before rows
		// are counted.
		int[] expected = { 2, 1, 1 }; // all, completed, queued
		for (int mode = 2; mode >= 0; mode--) {
			modes.setSelection(mode);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(expected[mode], FriendsTest.rows(rows));
		}
		CheckBox play = (CheckBox) screen.findViewById(R.id.cachePlay);
		play.performClick();
		assertTrue(services.startsPlaying());
		assertEquals("本地的歌", app.player.getPlaylist().getName());
		// The play box queues only the completed song, so the queued 102 is left out and the list
		// holds 1.
		assertEquals(1, app.player.getPlaylist().size());
		play.performClick();
		assertFalse(app.player.isPlaying());
	}

	@Test
	public void downloadRowsMarkOnlyTheDownloadedTrackWhileThePlayerListIsEmpty() throws Exception {
		Track[] tracks = tracks("101,102");
		assertTrue(downloadFromRowMenu(tracks[0]));
		PlaylistEntry queued = new PlaylistEntry();
		queued.setTrack(tracks[1]);
		queued.setAlbum(new Album());
		downloads.download(queued);
		// With the player's list empty, the mark shows only for a track that has finished
		// downloading.
		app.getPlaybackController().setPlaylist(new Playlist());
		List<DownloadJob> jobs = downloads.getAllDownloads(); // the completed one, then the queued one
		TrackDownloadListAdapter adapter = new TrackDownloadListAdapter(host, jobs, true);
		ListView list = new ListView(host);
		View row = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.checkDownLoad).getVisibility());
		// the same row view, recycled for the track not yet downloaded
		assertEquals(View.GONE, adapter.getView(1, row, list).findViewById(R.id.checkDownLoad).getVisibility());
	}

	@Test
	public void localSongsScreenPlaysPausesAndResumesItsList() throws Exception {
		assertTrue(downloadFromRowMenu(tracks("103")[0]));
		addMediaOfDownloads();
		DownLoadActivity1 screen = Robolectric.buildActivity(DownLoadActivity1.class).setup().get();
		CheckBox play = (CheckBox) screen.findViewById(R.id.cachePlay);
		play.performClick();
		assertTrue(services.startsPlaying());
		Playlist local = app.player.getPlaylist();
		assertEquals("本地的歌", local.getName());
		play.performClick();
		assertFalse(app.player.isPlaying());
		// The third click plays the same Playlist object again rather than building a new one.
		play.performClick(); // the kept list goes on
		assertTrue(services.startsPlaying());
		assertEquals(local, app.player.getPlaylist());
	}

	/** The local songs' playlist holds the completed songs; a tapped row plays, on the first tap and in each mode. */
	@Test
	public void localSongsScreenPlaysTheTappedRow() throws Exception {
		Track[] tracks = tracks("101,102,104");
		assertTrue(downloadFromRowMenu(tracks[0]));
		assertTrue(downloadFromRowMenu(tracks[1]));
		PlaylistEntry queued = new PlaylistEntry();
		queued.setTrack(tracks[2]);
		queued.setAlbum(new Album());
		downloads.download(queued);
		addMediaOfDownloads();
		// it plays from the stream, or from the file once its download is done
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tracks[2].getStream()), new ShadowMediaPlayer.MediaInfo(3600000, 100));
		DownLoadActivity1 screen = Robolectric.buildActivity(DownLoadActivity1.class).setup().get();
		ListView rows = screen.listView.getRefreshableView();
		// Mode 2 shows only the queued 104 as the first row after the headers. Mode 0 lists 101,
		// 102 and 104, so the header count plus 1 is 102.
		screen.modeSpinner.setSelection(2); // queued: 104
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(rows).performItemClick(rows.getHeaderViewsCount());
		assertTrue(services.startsPlaying());
		assertEquals(104, app.player.getPlaylist().getSelectedTrack().getTrack().getId());
		screen.modeSpinner.setSelection(0); // all: 101, 102, 104
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(rows).performItemClick(rows.getHeaderViewsCount() + 1);
		assertTrue(services.startsPlaying());
		assertEquals(102, app.player.getPlaylist().getSelectedTrack().getTrack().getId());
	}

	@Test
	public void rowMenusRemoveFromMyListWithTheDownloadAndToggleTheCollection() throws Exception {
		Web.login("1");
		Track mine = tracks("101")[0];
		assertTrue(downloadFromRowMenu(mine));
		final UserTrackAdapter myList = new UserTrackAdapter(host, "", R.layout.list_track_item, list(mine), true, false);
		// Menu item 3 takes the track out of my list. The completed downloads then drop to 0, so
		// its download goes too.
		tapInRowMenu(myList, 3);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return myList.getCount() == 0;
			}
		}));
		assertEquals(0, downloads.getCompletedDownloads().size());

		final Track other = tracks("104")[0];
		MagazineTrackAdapter theirs = new MagazineTrackAdapter(host, R.layout.list_track_item, list(other), true, false);
		// Tapping item 1 twice on another user's track turns isColleced on, then off again, each
		// time after the server answers.
		tapInRowMenu(theirs, 1);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return other.isColleced();
			}
		}));
		tapInRowMenu(theirs, 1);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return !other.isColleced();
			}
		}));
	}

	/** A visitor who has downloaded a song opens the profile of a musician whose list holds it. */
	@Test
	public void visitorWithDownloadsOpensAMusiciansProfile() throws Exception {
		// AppStart.launch runs without a login, so the download is made as a visitor.
		MainActivity main = AppStart.launch();
		assertTrue(downloadFromRowMenu(tracks("101")[0]));
		main.findViewById(R.id.mainMusican).performClick();
		MusicianActivity musicians = Robolectric.buildActivity(MusicianActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		final ListView list = musicians.listView.getRefreshableView();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return list.getAdapter() != null && FriendsTest.rows(list) > 0;
			}
		}));
		int row = 0;
		// Walks the rows after the headers until the musician named "小蛙" is found.
		while (!"小蛙".equals(((UserInfo) list.getItemAtPosition(list.getHeaderViewsCount() + row)).getName()))
			row++;
		final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, FriendsTest.tap(list, row)).setup().get();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return profile.tracksAdapter != null;
			}
		}));
		ListView tracks = profile.userListView.getRefreshableView();
		assertEquals(2, FriendsTest.rows(tracks));
		// Builds each track row of the profile, one of which is the downloaded track, to check
		// that this runs for a visitor.
		for (int i = 0; i < 2; i++)
			tracks.getAdapter().getView(tracks.getHeaderViewsCount() + i, null, tracks);
	}

	@Test
	public void mySongsOpenOnTheLikedPageForAUserAndTheTabsTurnThePages() throws Exception {
		Web.login("1");
		DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, new Intent(app, DownloadActivity.class))
				.setup().get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.localMusicViewPager);
		// For a logged-in user, the pager opens on page 1. The cacheSong tab turns it to page 0,
		// and moving the pager back checks the likeSong tab.
		assertEquals(1, pager.getCurrentItem());
		screen.findViewById(R.id.cacheSong).performClick();
		assertEquals(0, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertTrue(((RadioButton) screen.findViewById(R.id.likeSong)).isChecked());
	}
}
