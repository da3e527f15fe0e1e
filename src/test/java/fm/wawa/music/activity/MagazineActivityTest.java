/*
 * Exercises the magazine list screen, the magazine tab fragment and the comments web page against
 * the local test server, which is started once for the whole class. open builds the list screen
 * and waits until the first page of albums has arrived. row maps an album index to its on-screen
 * row. praiseTheNewest, the WeChat share and the posted comment change server state, and the
 * server runs for the whole class, so later tests in the class can see those changes. Each
 * asynchronous step is awaited through AppStart.idleUntil or the Web helpers before its result is
 * checked.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;

import com.tencent.mm.sdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.widget.HListView;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The magazine list: filled from the server, paged by pulls, rows expand; a row's play, share, tracks and comments. */
@RunWith(RobolectricTestRunner.class)
public class MagazineActivityTest {
	/**
	 * Started once per class, so the praise, share count and comment made by one test stay on the
	 * server for the others.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	static MagazineActivity open() throws InterruptedException {
		final MagazineActivity activity = Robolectric.buildActivity(MagazineActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MagazineActivity.class)).setup().get();
		// Albums arrive asynchronously. Waiting for a non-empty list lets row() find real rows
		// afterwards.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return activity.albums.size() > 0;
			}
		}));
		return activity;
	}

	/** The list's row of the position-th album. */
	static View row(MagazineActivity activity, int position) {
		ListView list = activity.listView.getRefreshableView();
		// A ListView's children are only its visible rows, counted from the first visible one, and
		// the pull-to-refresh header shifts every position. For example, with one header, position
		// 0 and no scrolling, this returns child 1.
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}

	@Test
	public void browseMagazines() throws Exception {
		final MagazineActivity activity = open();
		assertEquals("猎乐", Web.title(activity));
		// The server holds two magazines, fewer than a full page, which is why the next pull up
		// reports the end.
		assertEquals(2, activity.albums.size());
		assertEquals("深夜爵士", activity.albums.get(0).getName());
		// a short page was the last: pulling up at the end says so
		ListView list = activity.listView.getRefreshableView();
		// Scrolling past the end first puts the list at its bottom, so the upward pull counts as
		// loading more.
		list.scrollListBy(2000);
		Web.pull(activity.listView, -1000);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return "到底啦！".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
		// pulling down at the top loads the first page afresh
		list.scrollListBy(-2000);
		// Dropping one album locally makes the refresh visible: the count returns to 2 only if the
		// first page was reloaded and replaced the list.
		activity.albums.remove(1);
		Web.pull(activity.listView, 1000);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return activity.albums.size() == 2;
			}
		}));
		// a tapped row opens its description
		View row = row(activity, 0);
		assertEquals(View.GONE, row.findViewById(R.id.layout_desc).getVisibility());
		// The click position includes the header count, matching what the list passes to its item
		// listener.
		list.performItemClick(row, list.getHeaderViewsCount(), 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_desc).getVisibility());
		// Advances the main looper by a second, so that delayed work posted by the click runs
		// before the albums' expand flags are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.albums.get(0).isExpand());
		assertFalse(activity.albums.get(1).isExpand());
	}

	/** User 4 praises the newest magazine. */
	static void praiseTheNewest() throws InterruptedException {
		// A one-element array lets the anonymous callback hand its result back to this method.
		final Result[] praised = new Result[1];
		// User 4 praises magazine 2. The praiser row and the profile tap in
		// playShareAndCommentOnAMagazine depend on this.
		HttpUtils.praiseMagazine("4", "2", new ICallBack<Result>() {
			public void onResult(Result result) {
				praised[0] = result;
			}

			public void onError(Throwable e) {
				// Any request failure surfaces as an assertion error raised from the callback.
				throw new AssertionError(e);
			}
		});
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return praised[0] != null;
			}
		}));
	}

	@Test
	public void playShareAndCommentOnAMagazine() throws Exception {
		// Praises before opening, so the first page already lists user 4 among the praisers.
		praiseTheNewest();
		final MagazineActivity activity = open();
		View row = row(activity, 0);
		Album album = activity.albums.get(0);
		// play: the album becomes the playlist and the player service is told to play
		row.findViewById(R.id.magazine_play).performClick();
		Playlist playing = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		assertEquals(3, playing.size());
		assertEquals("夜雨", playing.getSelectedTrack().getTrack().getName());
		assertEquals("play", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
		// a tapped track plays from there, in the player
		ListView tracks = (ListView) row.findViewById(R.id.lv_tracks);
		// Tapping track 1 moves the selection within the same playlist and starts the player
		// screen.
		tracks.performItemClick(null, 1, 0);
		assertEquals("蓝调", WawaApplication.getInstance().getPlaybackController().getPlaylist().getSelectedTrack()
				.getTrack().getName());
		assertEquals(PlayerActivity.class.getName(), Web.next().getComponent().getClassName());
		// shared to WeChat: WeChat's answer reaches WXEntryActivity, and the server counts the share
		row.findViewById(R.id.magazine_share).performClick();
		// Picks WeChat in the share dialog. wechatReplies then delivers a success reply, after
		// which the app reports the share to the server.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat).performClick();
		ShareOutTest.wechatReplies(BaseResp.ErrCode.ERR_OK);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				// The backend counts magazineOshare requests for magazine 2. Exactly one means the
				// share was reported once.
				return AppStart.server.getBackend().count("magazineOshare", "2") == 1;
			}
		}));

		// the users who praised the album are shown under its tracks; a tap opens one's profile
		HListView praisers = (HListView) row.findViewById(R.id.userListView);
		// The first praiser is user 4 from praiseTheNewest, so the started profile carries uid 4.
		praisers.performItemClick(null, 0, 0);
		assertEquals("4", Web.next().getStringExtra("uid"));
		// the comment count opens the comments page; a logged-in user replies there
		TextView count = (TextView) row.findViewById(R.id.magazineComment);
		// No comments yet, so the count reads 0. After the reply and a refresh, the same row
		// should read 1.
		assertEquals("0", count.getText().toString());
		count.performClick();
		Intent comments = Web.next();
		assertEquals(album.getId(), ((Album) comments.getSerializableExtra("album")).getId());
		// Signs in as user 2 before building the page, so its URL carries uid=2.
		Web.login("2");
		MagazineWebView page = Robolectric.buildActivity(MagazineWebView.class, comments).setup().get();
		assertEquals("深夜爵士", Web.title(page));
		final WebView view = page.webView.getRefreshableView();
		// The comments page URL is built from the signed-in uid and the album id.
		assertEquals("http://magazine-host.example/apps/vol_commit.html?uid=2&id=" + album.getId(),
				shadowOf(view).getLastLoadedUrl());
		((MagazineWebView.JavaScriptInterface) Web.bridge(view)).onReply();
		Web.idle();
		((EditText) page.popup.getContentView().findViewById(R.id.edit_textEditor)).setText("好听");
		// and a face from the face panel
		page.popup.getContentView().findViewById(R.id.piaoqing).performClick();
		((GridView) ((ViewGroup) page.popup.getContentView().findViewById(R.id.face_scr)).getChildAt(0))
				.performItemClick(null, 0, 0);
		// Sending passes the text to the page and closes the popup. The chosen face is inserted as
		// an image span, which shows in plain text as the object replacement character U+FFFC
		// after the typed text.
		page.popup.getContentView().findViewById(R.id.btn_sendContent).performClick();
		assertTrue(Web.awaitCommita(view).contains("好听\uFFFC"));
		assertFalse(page.popup.isShowing());
		// back on the list, a pull down shows the comment in the count
		page.finish();
		// The refresh reloads the first page from the server, where the new comment is now
		// counted.
		Web.pull(activity.listView, 1000);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return "1".equals(((TextView) row(activity, 0).findViewById(R.id.magazineComment)).getText().toString());
			}
		}));
	}

	@Test
	public void aTrackTappedBeforeAnythingPlayedPlaysInThePlayer() throws Exception {
		// With no playlist set yet, a track tap must still build the playlist, start the service
		// and open the player.
		MagazineActivity activity = open();
		((ListView) row(activity, 0).findViewById(R.id.lv_tracks)).performItemClick(null, 1, 0);
		Playlist playing = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		assertEquals("蓝调", playing.getSelectedTrack().getTrack().getName());
		assertEquals("play", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
		assertEquals(PlayerActivity.class.getName(), Web.next().getComponent().getClassName());
	}

	@Test
	public void aRecycledRowShowsNoPraisersOfTheAlbumBefore() throws Exception {
		praiseTheNewest();
		MagazineActivity activity = open();
		ListView list = activity.listView.getRefreshableView();
		View row = row(activity, 0);
		ListView tracks = (ListView) row.findViewById(R.id.lv_tracks);
		// Row 0 shows a praised album, so its track list has one footer view for the praisers.
		assertEquals(1, tracks.getFooterViewsCount());
		// the row's view, recycled for the other magazine, which nobody praised
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, row, list);
		// After the same view is rebound for the unpraised album, that footer is gone, so praisers
		// do not carry over between albums.
		assertEquals(0, tracks.getFooterViewsCount());
	}

	@Test
	public void theCommentsPageSendsVisitorsToLogIn() throws Exception {
		// An album with only a name, and no signed-in user, so the page is built without server
		// data.
		Album album = new Album();
		album.setName("春日民谣");
		MagazineWebView page = Robolectric.buildActivity(MagazineWebView.class,
				new Intent(RuntimeEnvironment.getApplication(), MagazineWebView.class).putExtra("album", album)).setup()
				.get();
		MagazineWebView.JavaScriptInterface bridge = (MagazineWebView.JavaScriptInterface) Web.bridge(page.webView
				.getRefreshableView());
		// A visitor's reply goes to the sign-in screen rather than opening the input popup.
		bridge.onReply();
		Web.idle();
		assertEquals(LoginActivity.class.getName(), Web.next().getComponent().getClassName());
		// onUserInfo opens the profile of the uid it is given.
		bridge.onUserInfo("3");
		Web.idle();
		assertEquals("3", Web.next().getStringExtra("uid"));
	}

	@Test
	public void theMagazineTabPagesUntilAnEmptyPage() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Created with a null argument. The fragment loads its first page by itself once it is
		// added.
		final MagazineFragment tab = MagazineFragment.newInstance(null);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				// After the first page, page has moved on to 2, the next page to ask for.
				return tab.items.size() == 2 && tab.page == 2;
			}
		}));
		ListView list = tab.listView.getRefreshableView();
		list.scrollListBy(2000);
		// The next page comes back empty, so hasMore turns false and no items are added.
		Web.pull(tab.listView, -1000);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return !tab.hasMore;
			}
		}));
		assertEquals(2, tab.items.size());
		list.scrollListBy(2000);
		// With hasMore false, a further pull up shows the end toast at once, so no wait is needed
		// before the check.
		Web.pull(tab.listView, -1000);
		assertEquals("到底啦！", ShadowToast.getTextOfLatestToast());
		list.scrollListBy(-2000);
		View row = list.getChildAt(list.getHeaderViewsCount());
		list.performItemClick(row, list.getHeaderViewsCount(), 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_desc).getVisibility());
		assertTrue(((Album) tab.items.get(0)).isExpand());
		// its view made anew hears the bus anew; once gone, it hears it no more
		host.getSupportFragmentManager().beginTransaction().detach(tab).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		host.getSupportFragmentManager().beginTransaction().attach(tab).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertTrue(EventBus.getDefault().isRegistered(tab));
		host.getSupportFragmentManager().beginTransaction().remove(tab).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertFalse(EventBus.getDefault().isRegistered(tab));
	}
}
