/*
 * Tests the message box. Pushed messages reach the app through MessageReceiverTest.push,
 * PushMessageActivity lists them, PushMessageDetails opens the share they refer to, and the box
 * pages its history and clears it. Unlike the other test classes, the server is started and the
 * MessageManager reset before every test, and the server is stopped after each one, so messages
 * and server shares start afresh each time. Helpers build a push's JSON, add a share on the server
 * directly through the backend, and open the box as the circle banner does. send fills in the
 * reply popup and sends it.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.message.MessageManager;
import fm.wawa.music.message.MessageManagerTest;
import fm.wawa.music.receiver.MessageReceiverTest;

import com.google.gson.JsonElement;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Backend;

/** The message box: pushed messages listed, paged from history, cleared, and the share one refers to. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
	/**
	 * Runs per test because every test counts the messages it pushed, so a stack left from an
	 * earlier test would throw those counts off.
	 */
	@Before
	public void start() throws Exception {
		AppStart.startServer();
		MessageManagerTest.initAfresh(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		AppStart.stopServer();
	}

	/** As the push service delivers it: a pass-through message to the app's receiver. */
	static void push(String type, int shareId, long date) {
		// The JSON carries the type, the date as a number, the share id inside content and a
		// sender with id 2. For example, push("comment", 5, 1000) refers to share 5.
		MessageReceiverTest.push(RuntimeEnvironment.getApplication(), "{\"type\":\"" + type + "\",\"date\":" + date
				+ ",\"content\":{\"id\":" + shareId + ",\"content\":\"好听\"},\"from\":{\"id\":\"2\",\"name\":\"阿乐\"}}");
	}

	/** A user shares a track on the server after the lists loaded; returns the new share's id. */
	static int shareAs(String user, int trackId) {
		// The request starts from ArticleShowActivityTest.shareList's parameters and then names
		// the user and the track to share.
		Backend.Request request = ArticleShowActivityTest.shareList(user);
		request.params.put("uuid", user);
		request.params.put("sourceid", String.valueOf(trackId));
		// The backend is called directly rather than over HTTP, so lists the app has already
		// loaded do not see the new share.
		AppStart.server.getBackend().handle("cms/favorites/mshare", request);
		// The new share's id is taken as the largest fid in the user's share list, which relies on
		// fids growing; an empty list gives 0.
		int fid = 0;
		for (JsonElement share : AppStart.server.getBackend().handle("cms/favorites/msharelist", request).getAsJsonArray())
			fid = Math.max(fid, share.getAsJsonObject().get("fid").getAsInt());
		return fid;
	}

	/** The box as the banner opens it. */
	static ActivityController<PushMessageActivity> openBox() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushMessageActivity.class);
		// The origin marks the box as opened from the banner; FROM_USER_CENTER instead lists
		// history in pages of ten.
		intent.putExtra("from", PushMessageActivity.Origin.FROM_BOX);
		return Robolectric.buildActivity(PushMessageActivity.class, intent).setup();
	}

	@Test
	public void bannerOpensBoxAndBoxOpensTheShare() throws Exception {
		FriendsTest.login("1");
		MainActivity main = AppStart.launch();
		main.findViewById(R.id.mainCircle).performClick();
		MusicCircleFragment circle = AppStart.fragment(main, MusicCircleFragment.class);
		ShareListFragment feed = circle.fragments[0];
		MusicCircleTest.waitForShares(feed, 2);
		MusicCircleTest.waitForShares(circle.fragments[1], 3);
		// pushes about a share that no shown row holds: a row of it bound would clear them (ShareAdapter.checkShareBox)
		int fid = shareAs("3", 104);
		// Two pushes about the same share count as two messages, and the banner shows that number.
		push("comment", fid, 1000);
		push("praise", fid, 2000);
		View banner = feed.getView().findViewById(R.id.messageNotify);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(((TextView) banner.findViewById(R.id.tv_msg)).getText().toString().contains("2"));
		banner.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		PushMessageActivity box = Robolectric.buildActivity(PushMessageActivity.class, intent).setup().get();
		ListView list = box.listView.getRefreshableView();
		assertEquals(2, FriendsTest.rows(list));
		assertTrue(box.cacheTitleView.getText().toString().contains("2"));

		// Tapping the first row gives the intent for the share's details, and the same intent is
		// reused to open the share again.
		Intent open = FriendsTest.tap(list, 0);
		final PushMessageDetails details = Robolectric.buildActivity(PushMessageDetails.class, open).setup().get();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return "蓝调".equals(((TextView) details.findViewById(R.id.song_name)).getText().toString());
			}
		}));
		// Praising as user 1 selects the button; when the share is reopened, its followers count
		// reads 1.
		details.findViewById(R.id.btnParise).performClick();
		FriendsTest.waitForToast("点赞成功!");
		assertTrue(details.findViewById(R.id.btnParise).isSelected());
		// opened again, the share has the new praiser
		final PushMessageDetails again = Robolectric.buildActivity(PushMessageDetails.class, open).setup().get();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return "1".equals(((TextView) again.findViewById(R.id.followers)).getText().toString());
			}
		}));
	}

	/** The circle tab is marked while a pushed message waits: its text and background take other colours. */
	@Test
	public void pushedMessageMarksTheCircleTab() throws Exception {
		TextView circle = (TextView) AppStart.launch().findViewById(R.id.mainCircle);
		int text = circle.getCurrentTextColor();
		int background = ((ColorDrawable) circle.getBackground().getCurrent()).getColor();
		push("comment", 1, 1000);
		assertNotEquals(text, circle.getCurrentTextColor());
		assertNotEquals(background, ((ColorDrawable) circle.getBackground().getCurrent()).getColor());
	}

	@Test
	public void closedBoxPagesHistoryAndClears() throws Exception {
		FriendsTest.login("1");
		// Twelve messages with dates 1 to 12 are more than one page of ten, so paging the history
		// takes two steps.
		for (int i = 1; i <= 12; i++)
			push("comment", 1, i);
		ActivityController<PushMessageActivity> first = openBox();
		assertEquals(12, FriendsTest.rows(first.get().listView.getRefreshableView()));
		// once closed, its messages are read: the box opens empty and "load more" pages the history
		first.pause().stop().destroy();
		// the user center lists them too, ten at a time, the rest on a pull up
		Intent center = new Intent(RuntimeEnvironment.getApplication(), PushMessageActivity.class).putExtra("from",
				PushMessageActivity.Origin.FROM_USER_CENTER);
		PushMessageActivity mine = Robolectric.buildActivity(PushMessageActivity.class, center).setup().get();
		ListView rows = mine.listView.getRefreshableView();
		assertEquals(10, FriendsTest.rows(rows));
		// Pulling by -800 drags the list up past its end, which loads the remaining two messages
		// and leaves no loading row.
		MusicCircleTest.pull(mine.listView, -800);
		assertEquals(12, FriendsTest.rows(rows));
		assertFalse(FriendsTest.loading(rows));
		PushMessageActivity box = openBox().get();
		ListView list = box.listView.getRefreshableView();
		assertEquals(0, FriendsTest.rows(list));
		// The last adapter item is the load-more footer. Its view is built once and clicked twice,
		// and each click loads up to ten older messages: 10 rows, then 12.
		View loadMore = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		loadMore.performClick();
		assertEquals(10, FriendsTest.rows(list));
		loadMore.performClick();
		assertEquals(12, FriendsTest.rows(list));
		// The footer stays in place after the last page has loaded.
		assertEquals(1, list.getFooterViewsCount());

		// The title's right button clears the messages, and the manager's local stack empties
		// along with the list.
		FriendsTest.titleRight(box).performClick();
		FriendsTest.waitForToast("清除成功!");
		assertEquals(0, FriendsTest.rows(list));
		assertEquals(0, MessageManager.getInstance().getMessageStack().size());
	}

	@Test
	public void commentAndReplyOnTheShare() throws Exception {
		FriendsTest.login("1");
		push("comment", 1, 1000);
		ListView box = openBox().get().listView.getRefreshableView();
		// The comment push for share 1 opens that share's details, which start with two comments
		// from the server.
		final PushMessageDetails details = Robolectric.buildActivity(PushMessageDetails.class, FriendsTest.tap(box, 0)).setup().get();
		final ViewGroup comments = (ViewGroup) details.findViewById(R.id.comment_list);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return comments.getChildCount() == 2;
			}
		}));
		// one's own comment gets no reply box; 阿乐's does
		comments.getChildAt(0).performClick();
		// Tapping one's own comment creates no popup; tapping the other user's comment opens the
		// reply popup that send fills in.
		assertEquals(null, details.commentPopup);
		comments.getChildAt(1).performClick();
		send(details, "不客气");
		// The comment button opens the same popup for a plain comment that is not a reply.
		details.findViewById(R.id.btnComment).performClick();
		send(details, "再来一首");
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return comments.getChildCount() == 4;
			}
		}));
		// the server has both, the first as a reply to 阿乐
		final PushMessageDetails again = Robolectric.buildActivity(PushMessageDetails.class, details.getIntent()).setup().get();
		final ViewGroup stored = (ViewGroup) again.findViewById(R.id.comment_list);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return stored.getChildCount() == 4;
			}
		}));
		assertTrue(((TextView) stored.getChildAt(2).findViewById(R.id.username)).getText().toString().equals("小蛙 回复 阿乐"));
	}

	@Test
	public void newFanIsSeenOnceAFriendListOpens() throws Exception {
		UserInfo me = FriendsTest.login("1");
		push("newfriend", 0, 1000);
		// A newfriend push goes on the friend stack, not on the message stack.
		assertEquals(1, MessageManager.getInstance().getFriendStack().size());
		// Opening user 1's friend list marks the fan as seen, which empties the friend stack.
		FriendsTest.friendsOf(me, 1);
		assertEquals(0, MessageManager.getInstance().getFriendStack().size());
	}

	static void send(PushMessageDetails details, String text) {
		// commentPopup must already be open; it is null when no reply box was shown, as for one's
		// own comment.
		View popup = details.commentPopup.getContentView();
		((EditText) popup.findViewById(R.id.reply_input)).setText(text);
		popup.findViewById(R.id.reply_send).performClick();
	}
}
