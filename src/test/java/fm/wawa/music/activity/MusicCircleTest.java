/*
 * Tests the music circle feeds against the local test server. Before every test the server is
 * started and the message manager is set up anew. The feeds are reached two ways: the circle tab
 * inside MainActivity, whose fragments array holds the friends feed and the square, and
 * userCircle, which opens one user's share list the way a profile does. waitForShares waits until
 * both the model list and the adapter have caught up, and row builds a fresh row view for a share
 * index. The tests act on rows as a signed-in user or a visitor, then check the view and, after a
 * refresh, what the server kept.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fm.wawa.music.R;
import fm.wawa.music.message.MessageManagerTest;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Share;
import fm.wawa.music.beam.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The music circle: the friends' feed and the square, and what a user does on a share. */
@RunWith(RobolectricTestRunner.class)
public class MusicCircleTest {
	@Before
	public void startServer() throws Exception {
		// Praising, commenting and deleting change shared data, so each test starts from a newly
		// started server and a freshly initialised message store.
		AppStart.startServer();
		MessageManagerTest.initAfresh(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		AppStart.stopServer();
	}

	static void waitForShares(final ShareListFragment list, final int n) throws InterruptedException {
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				// The adapter count must also exceed n, because header and footer rows are counted
				// too. For example, two shares show at least three adapter items. Checking only
				// the model could pass before the list is bound.
				return list.shares.size() == n && list.listView.getRefreshableView().getAdapter().getCount() > n;
			}
		});
		// The outcome of idleUntil is ignored here. This assertion fails instead, and shows the
		// actual count.
		assertEquals(n, list.shares.size());
	}

	/** The feed of one user's shares, as a profile opens it with the user it shows. */
	static ShareListFragment userCircle(String id) throws InterruptedException {
		UserInfo user = new UserInfo();
		user.setId(id);
		user.setGender("女");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMusicCircleActivity.class);
		intent.putExtra("user", user);
		// The user travels as the intent's user extra, and the activity builds its
		// ShareListFragment from it.
		FragmentActivity activity = Robolectric.buildActivity(UserMusicCircleActivity.class, intent).setup().get();
		return AppStart.fragment(activity, ShareListFragment.class);
	}

	static View row(ShareListFragment list, int i) {
		ListView view = list.listView.getRefreshableView();
		int position = view.getHeaderViewsCount() + i;
		// A null convertView gives a new row each time, independent of what is on screen.
		return view.getAdapter().getView(position, null, view);
	}

	@Test
	public void circleTabShowsFriendsFeedAndSquare() throws Exception {
		FriendsTest.login("1");
		MainActivity main = AppStart.launch();
		main.findViewById(R.id.mainCircle).performClick();
		MusicCircleFragment circle = AppStart.fragment(main, MusicCircleFragment.class);
		assertEquals(0, circle.viewPager.getCurrentItem());
		// 小蛙 follows 阿乐: her share and his own, newest first
		waitForShares(circle.fragments[0], 2);
		assertEquals(3, circle.fragments[0].shares.get(0).getFid());
		assertEquals(1, circle.fragments[0].shares.get(1).getFid());
		// rb02 switches to the square page.
		circle.getView().findViewById(R.id.rb02).performClick();
		assertEquals(1, circle.viewPager.getCurrentItem());
		waitForShares(circle.fragments[1], 3);
		// swiping back checks the first tab
		circle.viewPager.setCurrentItem(0);
		assertEquals(R.id.rb01, circle.titleGroup.getCheckedRadioButtonId());
		circle.getView().findViewById(R.id.musicPerson).performClick();
		FriendsTest.assertOpens(FriendsActivity.class, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void praiseCommentAndDeleteComment() throws Exception {
		FriendsTest.login("4");
		// User 4 views user 2's circle, whose single share already has two comments and one
		// praiser.
		final ShareListFragment list = userCircle("2");
		waitForShares(list, 1);
		final Share share = list.shares.get(0);
		assertEquals(2, share.getComment().size());
		View row = row(list, 0);
		// Praising selects the button, and the praiser count, loaded asynchronously, rises to 2.
		row.findViewById(R.id.btnParise).performClick();
		FriendsTest.waitForToast("点赞成功!");
		assertTrue(row.findViewById(R.id.btnParise).isSelected());
		final TextView praisers = (TextView) row.findViewById(R.id.followers);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return "2".equals(praisers.getText().toString());
			}
		}));

		row.findViewById(R.id.btnComment).performClick();
		// The reply popup is taken from the application's shadow as the latest one shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((EditText) popup.getContentView().findViewById(R.id.reply_input)).setText("真好听");
		popup.getContentView().findViewById(R.id.reply_send).performClick();
		// Once the server answers, the comment is appended to the share's own list, and the row's
		// comment views follow that list.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return share.getComment().size() == 3;
			}
		}));
		assertEquals("真好听", share.getComment().get(2).getContent());
		ViewGroup comments = (ViewGroup) row.findViewById(R.id.comment_list);
		assertEquals(3, comments.getChildCount());

		// a long press on one's own comment deletes it, on the server too
		comments.getChildAt(2).performLongClick();
		// The long press offers delete for the user's own new comment. Deleting removes it locally
		// and, as the refresh shows, on the server.
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.deleteComment).performClick();
		FriendsTest.waitForToast("删除评论成功");
		assertEquals(2, share.getComment().size());
		// Refreshing replaces the Share object. A new instance with two comments and the praise
		// flag set shows the server kept both changes.
		list.listView.setRefreshing();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return list.shares.size() == 1 && list.shares.get(0) != share;
			}
		}));
		assertEquals(2, list.shares.get(0).getComment().size());
		assertTrue(list.shares.get(0).isDZ());
	}

	@Test
	public void aRecycledRowTakesNoPraisersOfTheShareItShowedBefore() throws Exception {
		ShareListFragment list = userCircle("2"); // share 1, praised by 小蛙
		waitForShares(list, 1);
		ShareListFragment other = userCircle("1"); // share 3, praised by nobody
		waitForShares(other, 1);
		// Adds the other feed's share to this list, so position 1 holds an unpraised share.
		list.shares.add(other.shares.get(0));
		View row = row(list, 0);
		// recycled for share 3 before share 1's praisers are answered
		ListView view = list.listView.getRefreshableView();
		// Rebinds row 0's view for position 1 while share 1's praiser request may still be
		// pending.
		view.getAdapter().getView(view.getHeaderViewsCount() + 1, row, view);
		final TextView praisers = (TextView) row.findViewById(R.id.followers);
		// Share 3 has no praisers, so its row hides the praiser line.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return praisers.getVisibility() == View.GONE;
			}
		}));
		// share 1's answer is in by the time one asked later is
		final List<?>[] later = new List<?>[1];
		// This request's result only serves as a marker to wait on.
		HttpUtils.getFollowers(1, 1, new ICallBack<List<UserInfo>>() {
			public void onResult(List<UserInfo> result) {
				later[0] = result;
			}

			public void onError(Throwable ex) {
			}
		});
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return later[0] != null;
			}
		}));
		// The late answer for share 1 must leave the recycled row alone: still hidden and still
		// empty.
		assertEquals(View.GONE, praisers.getVisibility());
		assertEquals("", praisers.getText().toString());
	}

	@Test
	public void deleteOwnShareAndOpenSharer() throws Exception {
		FriendsTest.login("1");
		ShareListFragment list = userCircle("1");
		waitForShares(list, 1);
		View row = row(list, 0);
		// The remove button shows only on the signed-in user's own share.
		assertEquals(View.VISIBLE, row.findViewById(R.id.btnRemove).getVisibility());
		row.findViewById(R.id.btnRemove).performClick();
		// Confirming the dialog deletes the share, and the list drops to zero.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitForShares(list, 0);
		// someone else's share can't be deleted; the avatar opens the sharer's profile
		list = userCircle("3");
		waitForShares(list, 1);
		row = row(list, 0);
		assertEquals(View.GONE, row.findViewById(R.id.btnRemove).getVisibility());
		row.findViewById(R.id.sticker).performClick();
		Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		FriendsTest.assertOpens(UserInfoActivity.class, profile);
	}

	@Test
	public void visitorStartsOnSquareAndIsAskedToLogIn() throws Exception {
		MainActivity main = AppStart.launch();
		main.findViewById(R.id.mainCircle).performClick();
		MusicCircleFragment circle = AppStart.fragment(main, MusicCircleFragment.class);
		assertEquals(1, circle.viewPager.getCurrentItem());
		assertEquals(R.id.rb02, circle.titleGroup.getCheckedRadioButtonId());
		ShareListFragment square = circle.fragments[1];
		waitForShares(square, 3);
		View row = row(square, 0);
		assertEquals(View.GONE, row.findViewById(R.id.btnRemove).getVisibility());
		row.findViewById(R.id.btnComment).performClick();
		FriendsTest.assertOpens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
		row.findViewById(R.id.btnParise).performClick();
		FriendsTest.assertOpens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void rowPlaysTrackAndOpensPhotoAndArticle() throws Exception {
		FriendsTest.login("1");
		ShareListFragment list = userCircle("3");
		waitForShares(list, 1);
		View row = row(list, 0);
		row.findViewById(R.id.trackPlay).performClick();
		// Playing a share's track shows a toast with the track's name and selects track 104 in the
		// playlist.
		assertEquals("正在播放-蓝调", ShadowToast.getTextOfLatestToast());
		assertEquals(104, WawaApplication.getInstance().getPlaybackController().getPlaylist().getSelectedTrack().getTrack().getId());
		row.findViewById(R.id.share_image).performClick();
		FriendsTest.assertOpens(GalleryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		list = userCircle("1");
		waitForShares(list, 1);
		row(list, 0).findViewById(R.id.article_info).performClick();
		Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		FriendsTest.assertOpens(ArticleShowActivity.class, article);
	}

	/** A finger's pull on a list: dy > 0 pulls down from the top, dy < 0 up from the bottom. */
	static void pull(PullToRefreshListView list, float dy) {
		// scrolled to the end it pulls from
		ListView rows = list.getRefreshableView();
		// Scrolls at most 20 steps of 400 toward the end the pull starts from. A short list stops
		// as soon as it can't scroll further, and a long one is capped.
		for (int i = 0; i < 20 && rows.canScrollVertically(dy > 0 ? -1 : 1); i++)
			rows.scrollListBy(dy > 0 ? -400 : 400);
		// All three events share one timestamp: a down at y 1000, a move by dy, and an up at the
		// same spot. For example, dy -800 ends at 200, which is an upward pull.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1000, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 1000 + dy, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
	}

	@Test
	public void pullingUpPastTheLastPage() throws Exception {
		FriendsTest.login("1");
		final ShareListFragment list = userCircle("3");
		waitForShares(list, 1);
		// Pulling up asks for page 2 at once. The empty answer sets page back to 1 and adds
		// nothing.
		pull(list.listView, -800);
		assertEquals(2, list.page);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return list.page == 1;
			}
		}));
		assertEquals(1, list.shares.size());
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		// The friends list shows four users on one page, so its pull up ends with the end toast
		// and no new rows.
		FriendsTest.waitForRows(friends.listView.getRefreshableView(), 4);
		pull(friends.listView, -800);
		FriendsTest.waitForToast("到底啦！");
		assertEquals(4, friends.users.size());
	}

	@Test
	public void aClosedUserCircleLeavesTheBus() throws Exception {
		UserInfo user = new UserInfo();
		user.setId("3");
		user.setGender("女");
		ActivityController<UserMusicCircleActivity> circle = Robolectric.buildActivity(UserMusicCircleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserMusicCircleActivity.class).putExtra("user", user)).setup();
		ShareListFragment list = AppStart.fragment(circle.get(), ShareListFragment.class);
		// The full teardown must unregister both the activity and its list fragment from the
		// EventBus.
		circle.pause().stop().destroy();
		assertFalse(EventBus.getDefault().isRegistered(circle.get()));
		assertFalse(EventBus.getDefault().isRegistered(list));
	}
}
