package fm.wawa.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.PlayerActivity;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.WawaServer;

/** The player's "recommend" dialog: random users and a magazine from the server; a tap plays their music. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDialogTest {
	static WawaServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = WawaServer.start();
		System.setProperty(HttpUtils.SERVER, server.getBaseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(HttpUtils.SERVER);
	}

	static void await(RecommendDialog dialog, Check check) throws InterruptedException {
		for (int i = 0; i < 300 && !check.holds(dialog); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(check.holds(dialog));
	}

	interface Check {
		boolean holds(RecommendDialog dialog);
	}

	static RecommendDialog open() throws InterruptedException {
		// the player opens on a playlist
		Track track = new Track();
		track.setName("清晨");
		Playlist radio = new Playlist();
		radio.addTrack(track, new Album());
		WawaApplication.getInstance().getPlaybackController().setPlaylist(radio);
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
		player.findViewById(R.id.player_recommend).performClick();
		RecommendDialog dialog = (RecommendDialog) ShadowDialog.getLatestDialog();
		await(dialog, new Check() {
			public boolean holds(RecommendDialog dialog) {
				return dialog.users.size() > 0
						&& ((TextView) dialog.findViewById(R.id.trackName)).getText().toString().startsWith("猎乐 | ");
			}
		});
		return dialog;
	}

	@Test
	public void playARecommendedUsersSongs() throws Exception {
		RecommendDialog dialog = open();
		GridView grid = (GridView) dialog.findViewById(R.id.gridview);
		int position = -1;
		for (int i = 0; i < dialog.users.size(); i++)
			if (dialog.users.get(i).getId().equals("1"))
				position = i;
		grid.performItemClick(null, position, 0);
		await(dialog, new Check() {
			public boolean holds(RecommendDialog dialog) {
				return !dialog.isShowing();
			}
		});
		Playlist playing = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		assertEquals("小蛙", playing.getName());
		assertEquals(2, playing.size());
		assertEquals("正在播放-小蛙的歌单", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playTheRecommendedMagazine() throws Exception {
		RecommendDialog dialog = open();
		String label = ((TextView) dialog.findViewById(R.id.trackName)).getText().toString();
		dialog.findViewById(R.id.yujianItem).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("正在播放-" + label, ShadowToast.getTextOfLatestToast());
		assertEquals(label.substring(label.indexOf('.') + 1), WawaApplication.getInstance().getPlaybackController()
				.getPlaylist().getAlbum().getName());
	}
}
