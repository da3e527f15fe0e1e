/*
 * Robolectric tests that drive the player end to end: screens fill the playback controller's
 * playlist, HostServices checks that the player service starts playing, and ShadowMediaPlayer
 * supplies the media that the application's player opens. Each track's stream must be registered
 * with ShadowMediaPlayer.addMediaInfo before it plays. Tracks come either from a built list
 * (addMedia, userList) or from the server's track files (addServerMedia). One server runs for the
 * whole class. After each test the main looper is idled for about half a second, so that late
 * server answers land before the next test starts. The tests share the application singleton and
 * its controller, so each test first sets the playlist it needs.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Playlist.PlaylistPlaybackMode;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.dialog.PlaylistDialog;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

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

/** The player's jobs: from the screens that fill the playlist, through PlayerService, to the MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
	/**
	 * The application singleton; its playback controller, queued radio list and player persist
	 * across all the screens built within a test.
	 */
	private final WawaApplication app = WawaApplication.getInstance();
	/**
	 * A new instance per test; its startsPlaying check is asserted after each action that should
	 * hand a track to the player service.
	 */
	private final HostServices services = new HostServices();

	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** Lets this test's server answers still in flight arrive here, not in the next test's screens. */
	@After
	public void settle() throws InterruptedException {
		// 25 rounds of a 20 ms sleep followed by a looper idle give background answers about 0.5 s
		// to post their results onto the main thread.
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Media for every track of the playlist: 3 s long, ready 0.1 s after it is opened. */
	private static void addMedia(Playlist playlist) {
		// Each entry is keyed by the track's stream URL turned into a DataSource, which is the key
		// ShadowMediaPlayer looks up when the player sets that source.
		for (int i = 0; i < playlist.size(); i++) {
			Track track = playlist.getTrack(i).getTrack();
			// MediaInfo(3000, 100) means a 3000 ms duration and a 100 ms preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getStream()), new ShadowMediaPlayer.MediaInfo(3000, 100));
		}
	}

	@Test
	public void musicianRowButtonPlaysTheUsersFavourites() throws Exception {
		// MusicianActivity loads its user list from the server, so the adapter is still empty
		// right after setup.
		final MusicianActivity activity = Robolectric.buildActivity(MusicianActivity.class).setup().get();
		final ListView list = activity.listView.getRefreshableView();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		}));
		View row = null;
		// The adapter can hold items that are not users, hence the instanceof check. getView
		// builds a fresh row for the matching user so its button can be clicked directly. If no
		// user has that name, row stays null and the test fails at the click.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object user = list.getAdapter().getItem(i);
			if (user instanceof UserInfo && "小蛙".equals(((UserInfo) user).getName()))
				row = list.getAdapter().getView(i, null, list);
		}
		// The row's button makes the controller's playlist become that user's list, named after
		// the user, once the server answers.
		row.findViewById(R.id.btnAddFriend).performClick();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				Playlist p = app.getPlaybackController().getPlaylist();
				return p != null && "小蛙".equals(p.getName());
			}
		}));
		Playlist playlist = app.getPlaybackController().getPlaylist();
		assertEquals(2, playlist.size());
		// The list comes from the server, so its media can only be registered after it arrives,
		// and this must happen before playback is checked.
		addMedia(playlist);
		assertTrue(services.startsPlaying());
		// The first position after the header views is the first user row, and clicking it opens
		// that user's profile.
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** A list of three server tracks, as a user's list is built (not the FM radio). */
	private static Playlist userList() {
		Playlist playlist = new Playlist();
		playlist.setName("阿乐");
		// Ids 101 to 103 give three tracks of 3000 ms each; the player gets its media from the
		// MediaInfo that addMedia registers for each URL.
		for (int id = 101; id <= 103; id++) {
			Track track = new Track();
			track.setId(id);
			track.setName("t" + id);
			track.setDuration(3000);
			track.setStream("http://127.0.0.1/tracks/" + id + ".mp3");
			playlist.addTrack(track, null);
		}
		addMedia(playlist);
		return playlist;
	}

	@Test
	public void miniPlayButtonOpensThePlayerWhichPlaysTheRadioAndPausesOnTap() throws Exception {
		// The queued playlist left by launching the main screen is the radio list, whose media
		// must be registered before the play button is pressed.
		MainActivity main = AppStart.launch();
		addMedia(app.getQueuedPlaylist());
		main.findViewById(R.id.musicPlay).performClick();
		// The mini play button starts PlayerActivity through the application, so the intent is
		// read from the application's shadow.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
		assertTrue(services.startsPlaying());
		assertFalse(app.isReady());
		assertTrue(main.findViewById(R.id.musicPlay).isSelected());
		// The same button that started playback pauses it, leaving the MediaPlayer not playing.
		player.findViewById(R.id.player_btn_player).performClick();
		assertFalse(app.player.isPlaying());
	}

	@Test
	public void playlistSheetPicksATrackAndCyclesTheMode() throws Exception {
		Playlist playlist = userList();
		// The controller holds a list before the player opens, so the screen has something to show
		// and does not close at once as it does in playerScreenRules.
		app.getPlaybackController().setPlaylist(playlist);
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get();
		player.findViewById(R.id.btn_list).performClick();
		PlaylistDialog sheet = (PlaylistDialog) ShadowDialog.getLatestDialog();
		ListView rows = (ListView) sheet.findViewById(R.id.listView);
		assertEquals(3, rows.getAdapter().getCount());
		// Position 2 is the third track, id 103. Picking it dismisses the sheet, selects the track
		// in the list and plays it.
		shadowOf(rows).performItemClick(2);
		assertFalse(sheet.isShowing());
		assertEquals(2, playlist.getSelectedIndex());
		assertTrue(services.startsPlaying());
		assertEquals(103, app.player.getPlaylist().getSelectedTrack().getTrack().getId());

		// The sheet closed after the pick, so it is opened again to reach the mode button.
		player.findViewById(R.id.btn_list).performClick();
		sheet = (PlaylistDialog) ShadowDialog.getLatestDialog();
		View mode = sheet.findViewById(R.id.titleRightImg);
		mode.performClick();
		// One click moves from NORMAL to SHUFFLE and two more return to NORMAL, so the button
		// cycles through three modes.
		assertEquals(PlaylistPlaybackMode.SHUFFLE, app.getPlaybackController().getPlaybackMode());
		mode.performClick();
		mode.performClick();
		assertEquals(PlaylistPlaybackMode.NORMAL, app.getPlaybackController().getPlaybackMode());
	}

	@Test
	public void fmBoxSwitchesToTheRadioAndBack() throws Exception {
		// The radio is recognised by its name, so a userList renamed this way plays the radio's
		// part.
		Playlist radio = userList();
		radio.setName("挖哇FM");
		app.setQueuedPlaylist(radio);
		Playlist mine = userList();
		app.getPlaybackController().setPlaylist(mine);
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get();
		CheckBox fm = (CheckBox) player.findViewById(R.id.player_fm);
		assertFalse(fm.isChecked());
		// Checking the box plays the queued radio list and keeps the user's list as the pending
		// one.
		fm.performClick();
		assertTrue(services.startsPlaying());
		assertEquals(radio, app.player.getPlaylist());
		assertEquals(mine, app.getPendingPlaylist());
		// Unchecking the box puts the pending list back on the controller and plays it.
		fm.performClick();
		assertEquals(mine, app.getPlaybackController().getPlaylist());
		assertTrue(services.startsPlaying());
		assertEquals(mine, app.player.getPlaylist());
	}

	/** Media for every track the stand-in server serves. */
	private static void addServerMedia() {
		// Server track files live at base + userfiles/tracks/<id>.wav for ids 101 to 105, where
		// base is the server URL held in the HttpUtils.SERVER system property.
		String base = System.getProperty(HttpUtils.SERVER);
		for (int id = 101; id <= 105; id++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "userfiles/tracks/" + id + ".wav"),
					new ShadowMediaPlayer.MediaInfo(3000, 100));
	}

	@Test
	public void recommendSheetPlaysTheAlbumThenAUsersList() throws Exception {
		addServerMedia();
		app.getPlaybackController().setPlaylist(userList());
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get();
		// The recommend sheet loads an album title and a grid of users from the server, so the
		// test waits for both.
		player.findViewById(R.id.player_recommend).performClick();
		final Dialog sheet = ShadowDialog.getLatestDialog();
		final GridView users = (GridView) sheet.findViewById(R.id.gridview);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return ((TextView) sheet.findViewById(R.id.trackName)).length() > 0 && users.getCount() > 0;
			}
		}));
		String album = ((TextView) sheet.findViewById(R.id.trackName)).getText().toString();
		// The album title starts with a fixed prefix and ends with the name of the playlist that
		// plays, as the assert after playback checks.
		assertTrue(album, album.startsWith("猎乐 | "));
		// Tapping the album item closes the sheet, shows a toast with the album title and plays
		// the album.
		sheet.findViewById(R.id.yujianItem).performClick();
		assertFalse(sheet.isShowing());
		assertEquals("正在播放-" + album, ShadowToast.getTextOfLatestToast());
		assertTrue(services.startsPlaying());
		assertTrue(album, album.endsWith(app.player.getPlaylist().getName()));

		player.findViewById(R.id.player_recommend).performClick();
		final Dialog sheet2 = ShadowDialog.getLatestDialog();
		final GridView users2 = (GridView) sheet2.findViewById(R.id.gridview);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return users2.getCount() > 0;
			}
		}));
		int position = 0;
		// Scans the grid for the named user with no bound, so if that user is absent the loop runs
		// past the last item.
		while (!"小蛙".equals(((UserInfo) users2.getItemAtPosition(position)).getName()))
			position++;
		shadowOf(users2).performItemClick(position);
		// Unlike the album, the user's list has to arrive from the server, so the sheet closes
		// only after that answer.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return !sheet2.isShowing();
			}
		}));
		assertEquals("正在播放-小蛙的歌单", ShadowToast.getTextOfLatestToast());
		assertTrue(services.startsPlaying());
		assertEquals("小蛙", app.player.getPlaylist().getName());
		assertEquals(2, app.player.getPlaylist().size());
	}

	@Test
	public void radioAsksTheServerForANewListWhenItsLastTrackEnds() throws Exception {
		MainActivity main = AppStart.launch();
		addServerMedia();
		main.findViewById(R.id.musicPlay).performClick();
		Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		assertTrue(services.startsPlaying());
		final Playlist radio = app.player.getPlaylist();
		final PlaylistEntry first = radio.getSelectedTrack();
		app.getPlaybackController().playPrevious(); // from the first track back to the last
		assertTrue(services.startsPlaying());
		// With the last track selected, the radio reaches its end once that track finishes, after
		// 100 ms of preparation plus 3000 ms of play.
		assertTrue(radio.isLastTrackOnList());
		// A fresh first entry in the same Playlist object shows that the ended radio fetched a new
		// list and replaced its entries in place, which is why the same radio reference is checked
		// afterwards.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() { // the first entry of a new server answer plays
				return app.player.isPlaying() && radio.getSelectedTrack() == radio.getTrack(0) && radio.getTrack(0) != first;
			}
		}));
		assertEquals(radio, app.player.getPlaylist());
		assertEquals("挖哇FM", radio.getName());
		// MainScreenTest.menu picks a main-screen menu entry by its title.
		MainScreenTest.menu(main, "随机播放"); // on the radio playing, it pauses
		assertFalse(app.player.isPlaying());
	}

	@Test
	public void likeButtonTogglesTheCollectionOfTheTrackPlaying() throws Exception {
		FriendsTest.login("1");
		app.getPlaybackController().setPlaylist(userList()); // track 101 first, a favourite of user 1
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get();
		// The like button keeps its state in its tag: TRUE when the playing track is collected and
		// FALSE when it is not. The first value comes from the server.
		final View like = player.findViewById(R.id.btn_collection);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return Boolean.TRUE.equals(like.getTag());
			}
		}));
		// Each click sends a toggle to the server, and the tag flips only after the server
		// answers, so every flip is awaited.
		like.performClick();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return Boolean.FALSE.equals(like.getTag());
			}
		}));
		like.performClick();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return Boolean.TRUE.equals(like.getTag());
			}
		}));
		// A one-element array lets the anonymous callback report back, because it can only capture
		// final locals.
		final boolean[] out = new boolean[1];
		HttpUtils.logout(new ICallBack<Result>() { // the session cookie stays with HttpUtils
			public void onResult(Result result) {
				out[0] = true;
			}

			public void onError(Throwable error) {
			}
		});
		// Waiting for the logout answer ends the session held by HttpUtils before the test
		// returns.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return out[0];
			}
		}));
	}

	@Test
	public void playButtonPlaysAndTheNextButtonGoesOn() throws Exception {
		app.getPlaybackController().setPlaylist(userList());
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get();
		player.findViewById(R.id.player_btn_player).performClick();
		assertTrue(services.startsPlaying());
		// Advancing 1500 ms past the 100 ms preparation puts playback at 1.4 s, which shows as
		// 0:01.
		shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
		assertEquals("0:01", ((TextView) player.findViewById(R.id.CurrentTimeTextView)).getText().toString());
		View next = player.findViewById(R.id.player_btn_next);
		// Dispatching a real down and up pair reaches any touch listener on the button, which
		// performClick alone would bypass.
		next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(services.startsPlaying());
		// Going next from the first track, 101, selects 102, and the song title view follows with
		// its name.
		assertEquals(102, app.player.getPlaylist().getSelectedTrack().getTrack().getId());
		assertEquals("t102", ((TextView) player.findViewById(R.id.SongTextView)).getText().toString());
	}

	/** With the list emptied under the open player (a radio refill that came back empty), both share buttons do nothing. */
	@Test
	public void shareButtonsOfAnEmptiedListDoNothing() throws Exception {
		Web.login("1");
		app.getPlaybackController().setPlaylist(userList());
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get();
		// Clearing the controller's list after the screen opened leaves the player showing a track
		// that the list no longer holds.
		app.getPlaybackController().getPlaylist().clear();
		player.findViewById(R.id.player_btn_share).performClick();
		player.findViewById(R.id.player_btn_shareCircle).performClick();
		// With no dialog shown and no activity started, both buttons returned without acting.
		assertEquals(null, ShadowDialog.getLatestDialog());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void playerScreenRules() throws Exception {
		// nothing to play: the screen closes at once
		PlayerActivity empty = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get();
		assertTrue(empty.isFinishing());
		// the radio has no sheet of its own
		Playlist radio = userList();
		radio.setName("挖哇FM");
		app.getPlaybackController().setPlaylist(radio);
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get();
		// A list with the radio name opens with the FM box already checked.
		assertTrue(((CheckBox) player.findViewById(R.id.player_fm)).isChecked());
		player.findViewById(R.id.btn_list).performClick();
		assertEquals("正在播放-FM", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog());
		// unchecking the radio with no list to go back to keeps it on
		player.findViewById(R.id.player_fm).performClick();
		assertTrue(((CheckBox) player.findViewById(R.id.player_fm)).isChecked());
		// a list's sheet shows its owner, whose picture opens the profile
		Playlist mine = userList();
		UserInfo owner = new UserInfo();
		owner.setId("2");
		mine.setUser(owner);
		app.getPlaybackController().setPlaylist(mine);
		player.findViewById(R.id.btn_list).performClick();
		// The sheet's image shows the owner set on the list; clicking it starts UserInfoActivity
		// through the application.
		ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
		// The showDown button closes the player.
		player.findViewById(R.id.showDown).performClick();
		assertTrue(player.isFinishing());
	}
}
