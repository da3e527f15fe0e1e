/*
 * Drives the friends screens end to end under Robolectric, against a local server that is started
 * before each test and stopped after it. Most tests first call login(), which stores a server
 * session and the user prefs that the screens read. The static helpers wait through
 * AppStart.idleUntil until a list holds the expected rows or a toast shows. They read, tap or
 * click rows by moving positions past the list's header views. A tap returns the next started
 * Intent, which assertOpens checks by class name. waitForRows, rows and loading are also used by
 * FavoriteTracksTest.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Button;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.SharePreferenceUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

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

/** Friends: browse and search users, follow them, upload the address book, someone's follows and fans. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	@Before
	public void startServer() throws IOException {
		// Unlike the other classes, which start one server for the whole class, this one starts a
		// server for each test.
		AppStart.startServer();
	}

	@After
	public void stopServer() {
		AppStart.stopServer();
	}

	/** Logs in as a user of data.json, as the WeChat login does: the server's session, then the ".user" prefs. */
	static UserInfo login(String id) throws InterruptedException {
		// A one-element array, because the anonymous callback can only write to a final variable;
		// the wait below polls it until the callback has filled it.
		final UserInfo[] user = new UserInfo[1];
		// The open id is built from the given id, so login("1") signs in with openid-1; every
		// other argument is an empty string. onError ignores the failure, so only a result ends
		// the wait.
		HttpUtils.regAndLogin("", "openid-" + id, "", "", "", "", "", new ICallBack<UserInfo>() {
			public void onResult(UserInfo result) {
				user[0] = result;
			}

			public void onError(Throwable e) {
			}
		});
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return user[0] != null;
			}
		});
		user[0].setWord("");
		SharePreferenceUtil.saveUserInfo(user[0], RuntimeEnvironment.getApplication());
		return user[0];
	}

	static void waitForRows(final ListView list, final int rows) throws InterruptedException {
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				// Both the adapter and the row count are checked, since the adapter is null until
				// the first load sets it.
				return list.getAdapter() != null && rows(list) == rows;
			}
		});
		// Asserting again after the wait means a wait that gave up fails here and reports the
		// actual count.
		assertEquals(rows, rows(list));
	}

	static int rows(ListView list) {
		// The adapter count includes the pull-to-refresh header and footer views. For example, 4
		// users with one header and one footer give getCount 6, and 6 - 1 - 1 = 4.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static void waitForToast(final String text) throws InterruptedException {
		// The wait's boolean result is asserted with the expected text as the message, so a toast
		// that never appears fails with that text.
		assertTrue(text, AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}

	/** Whether the list's pull-to-refresh header or footer still shows a load. */
	static boolean loading(ListView list) {
		ListAdapter rows = list.getAdapter();
		// Position 0 is taken as the header, and the indicator is the first child of its
		// ViewGroup.
		View header = ((ViewGroup) rows.getView(0, null, list)).getChildAt(0);
		// The footer is the first position after the data rows. With 2 rows, one header and one
		// footer, getCount is 4 and the footer is at 4 - 1 = 3.
		View footer = ((ViewGroup) rows.getView(rows.getCount() - list.getFooterViewsCount(), null, list)).getChildAt(0);
		return header.getVisibility() == View.VISIBLE || footer.getVisibility() == View.VISIBLE;
	}

	static UserBeam row(ListView list, int i) {
		// i counts data rows from zero; adding the header count turns it into a list position.
		return (UserBeam) list.getItemAtPosition(list.getHeaderViewsCount() + i);
	}

	static Intent tap(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		// Clicks the item through the list, with the row's view, position and id, as a touch
		// would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		// getNextStartedActivity gives null when nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Someone's follows (type 0) or fans (1), as their profile opens them. */
	static FriendsByUserActivity friendsOf(UserInfo user, int type) {
		// A plain Activity plays the profile. start() launches from it, and its next started
		// Intent builds the FriendsByUserActivity, so the screen gets exactly the extras that
		// start() puts.
		Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
		FriendsByUserActivity.start(profile, user, type);
		return Robolectric.buildActivity(FriendsByUserActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		// Compares the class name of the Intent's component, so an Intent with no explicit
		// component throws instead of failing the assert.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/** The right view of the title bar that BaseActivity puts in the action bar. */
	static View titleRight(Activity activity) {
		return activity.getActionBar().getCustomView().findViewById(R.id.title_right);
	}

	static ImageButton followButton(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		// The button comes from a view the adapter builds for that position, not from the list's
		// children, so the row does not have to be on screen.
		return (ImageButton) list.getAdapter().getView(position, null, list).findViewById(R.id.btnAddFriend);
	}

	@Test
	public void addFriendsListsUsersAndOpensProfile() throws Exception {
		login("1");
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		ListView list = friends.listView.getRefreshableView();
		waitForRows(list, 4);
		assertEquals("阿乐", row(list, 1).getUserdetail().getName());
		Intent profile = tap(list, 1);
		assertOpens(UserInfoActivity.class, profile);
		// The profile's extras are checked loosely: the string form of the bundle must contain
		// "2", whatever key holds it.
		assertTrue(profile.getExtras().toString().contains("2"));
	}

	@Test
	public void followAndUnfollowFromList() throws Exception {
		// Logs in as user 4 so that the follows made here belong to that user; the same user then
		// opens their own follows list.
		final UserInfo me = login("4");
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		final ListView list = friends.listView.getRefreshableView();
		waitForRows(list, 4);
		final UserBeam laozhou = row(list, 2);
		assertEquals("老周", laozhou.getUserdetail().getName());
		followButton(list, 2).performClick();
		// The test keeps the UserBeam it read before the click and waits for that bean's
		// subscription to read "to", so the screen must update the bean in place.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return "to".equals(laozhou.getSubscription());
			}
		}));
		// the server has it: user 4's follows list shows 老周, followed
		FriendsByUserActivity follows = friendsOf(me, 0);
		// A fresh follows screen reads from the server again, so a row here shows the follow was
		// stored and not only drawn.
		ListView followsList = follows.friendsList.getRefreshableView();
		waitForRows(followsList, 1);
		assertEquals("to", row(followsList, 0).getSubscription());
		followButton(followsList, 0).performClick();
		final UserBeam followed = row(followsList, 0);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return "none".equals(followed.getSubscription());
			}
		}));
		// gone from the server too: the list, loaded again, is empty and says so
		final FriendsByUserActivity again = friendsOf(me, 0);
		// With the only follow removed, the reloaded list shows its empty layout instead of rows.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return again.findViewById(R.id.includeEmptyLayout).getVisibility() == View.VISIBLE;
			}
		}));
		// The empty layout of one's own follows has a button labelled to add friends; compare
		// emptyListsSayWhose, where another user's empty lists hide that button.
		assertEquals("添加好友", again.emptyButton.getText().toString());
	}

	/** The phone's address book: two numbers of users of data.json and one of nobody. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// MatrixCursor uses the caller's projection, and each row gives two values, name then
			// number, so any query for a different number of columns fails in addRow.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Every query gets these same three rows whatever the URI or selection; the numbers
			// use different styles: dashes, a country code, spaces.
			cursor.addRow(new Object[] { "乐乐", "138-0000-0002" });
			cursor.addRow(new Object[] { "周哥", "+86 138 0000 0003" });
			cursor.addRow(new Object[] { "路人", "139 0000 0009" });
			return cursor;
		}

		/**
		 * Type lookup and the write methods do nothing; the screen's use of this provider only
		 * needs query.
		 */
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void uploadAddressBookThenListContactFriends() throws Exception {
		login("1");
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		// an empty address book uploads nothing
		friends.findViewById(R.id.btnFromContact).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitForToast("没有通信录好友");
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Registering under ContactsContract.AUTHORITY sends the screen's contacts queries to
		// Contacts from here on.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		friends.findViewById(R.id.btnFromContact).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("上传", ((Button) confirm.findViewById(R.id.confirm)).getText().toString());
		confirm.findViewById(R.id.confirm).performClick();
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the Intent it returns, so the first non-null one is kept
		// in next[0]; reading again would lose it.
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				if (next[0] == null)
					next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		// The upload toast must already be showing once the contact friends screen has been
		// started.
		assertEquals("通讯录已上传", ShadowToast.getTextOfLatestToast());
		AddressBookFriendsActivity contacts = Robolectric.buildActivity(AddressBookFriendsActivity.class, next[0]).setup().get();
		contacts.pageSize = 2; // so that the two make a full batch
		ListView list = contacts.listView.getRefreshableView();
		waitForRows(list, 2);
		// the list comes whole: a pull up adds no one twice
		Web.pull(contacts.listView, -1000);
		waitForToast("到底啦！");
		assertEquals(2, rows(list));
		assertEquals("阿乐", row(list, 0).getUserdetail().getName());
		// "both" marks a mutual follow between the logged-in user and this contact.
		assertEquals("both", row(list, 0).getSubscription());
		assertEquals("老周", row(list, 1).getUserdetail().getName());
		assertOpens(AddressBookFriendsActivity.class, next[0]);
		assertOpens(UserInfoActivity.class, tap(list, 0));
		// once uploaded, the button opens the contact friends without asking
		friends.findViewById(R.id.btnFromContact).performClick();
		assertOpens(AddressBookFriendsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** A failed load of the contact friends ends the refresh, so a pull down loads them again. */
	@Test
	public void contactFriendsLoadAgainAfterAFailedLoad() throws Exception {
		login("1");
		// The server address is read from a system property; the old value is kept so it can be
		// put back after the failed load.
		String server = System.getProperty(HttpUtils.SERVER);
		// Port 1 on the loopback address is where the test expects no server, so the first load
		// fails.
		System.setProperty(HttpUtils.SERVER, "http://127.0.0.1:1/");
		final AddressBookFriendsActivity contacts = Robolectric.buildActivity(AddressBookFriendsActivity.class).setup().get();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				// Any toast counts as the failure notice; its text is not checked.
				return ShadowToast.shownToastCount() > 0;
			}
		}));
		System.setProperty(HttpUtils.SERVER, server);
		// A positive distance pulls down to refresh; getting a title means the failed load really
		// ended the earlier refresh.
		Web.pull(contacts.listView, 1000);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				// The title carries the count of contact friends, zero here because this test
				// uploads no address book.
				return "通讯录好友(0)".equals(Web.title(contacts));
			}
		}));
	}

	@Test
	public void searchUsersByKeyword() throws Exception {
		login("1");
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		// On the friends screen the title bar's right view opens search; on the search screen the
		// same view runs the search.
		titleRight(friends).performClick();
		Intent intent = shadowOf(friends).getNextStartedActivity();
		SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class, intent).setup().get();
		ListView list = search.listView.getRefreshableView();
		search.searchEdit.setText("小");
		titleRight(search).performClick();
		waitForRows(list, 2);
		assertEquals("小米粒", row(list, 1).getUserdetail().getName());
		// The no-result text is hidden while the search has rows.
		assertEquals(View.GONE, search.noFriendText.getVisibility());
		assertOpens(UserInfoActivity.class, tap(list, 1));
		// nobody found says so with the keyword (the Enter key's search needs an active input
		// method, which Robolectric never reports)
		search.searchEdit.setText("无名");
		titleRight(search).performClick();
		// Zero rows needs an adapter that is still there but emptied; a null adapter would never
		// end the wait.
		waitForRows(list, 0);
		assertEquals(View.VISIBLE, search.noFriendText.getVisibility());
		assertTrue(search.noFriendText.getText().toString().contains("无名"));
	}

	@Test
	public void fansOfAUser() throws Exception {
		login("2");
		// Only the id is set on this UserInfo, and that is all the screen is given to find whose
		// fans to list.
		UserInfo xiaowa = new UserInfo();
		xiaowa.setId("1");
		FriendsByUserActivity fans = friendsOf(xiaowa, 1);
		ListView list = fans.friendsList.getRefreshableView();
		waitForRows(list, 2);
		// seen by 阿乐: she and 小蛙's fan 老周 follow each other one way
		assertEquals("阿乐", row(list, 0).getUserdetail().getName());
		assertEquals("老周", row(list, 1).getUserdetail().getName());
		// Subscriptions are seen from the logged-in user's side, so the same person can read
		// differently when another user is logged in.
		assertEquals("from", row(list, 1).getSubscription());
		assertOpens(UserInfoActivity.class, tap(list, 1));
	}

	@Test
	public void inviteWechatFriends() throws Exception {
		login("1");
		final FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		friends.fromWatchButton.performClick();
		// The button is disabled at once on click and enabled again when the invitation is done;
		// the test waits for that but checks no content.
		assertFalse(friends.fromWatchButton.isEnabled());
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return friends.fromWatchButton.isEnabled();
			}
		}));
	}

	@Test
	public void hotUsersListedByFansWithoutFollowButton() throws Exception {
		login("4");
		HotFriendsActivity hot = Robolectric.buildActivity(HotFriendsActivity.class).setup().get();
		ListView list = hot.listView.getRefreshableView();
		waitForRows(list, 4);
		assertEquals("小蛙", row(list, 0).getUserdetail().getName());
		// Rows in the hot list carry no follow button, unlike the fans list below, where it shows.
		assertEquals(View.GONE, followButton(list, 0).getVisibility());
		assertOpens(UserInfoActivity.class, tap(list, 0));
	}

	@Test
	public void followsAndFansTabs() throws Exception {
		login("1");
		FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
		FocusFragment focus = AppStart.fragment(friends, FocusFragment.class);
		waitForRows(focus.listView.getRefreshableView(), 1);
		assertEquals("阿乐", row(focus.listView.getRefreshableView(), 0).getUserdetail().getName());
		// The fans tab lives in the support action bar's custom view; clicking it moves the pager
		// to page 1.
		friends.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_tab_fans).performClick();
		assertEquals(1, friends.pager.getCurrentItem());
		FansFragment fans = AppStart.fragment(friends, FansFragment.class);
		ListView list = fans.listView.getRefreshableView();
		waitForRows(list, 2);
		assertEquals(View.VISIBLE, followButton(list, 1).getVisibility());
		assertOpens(UserInfoActivity.class, tap(list, 1));
	}

	@Test
	public void recommendedUsersAndSearch() throws Exception {
		login("1");
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		waitForRows(add.listView.getRefreshableView(), 4);
		titleRight(add).performClick();
		assertOpens(SearchFriendActivity.class, shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void followNeedsNetworkAndTheServersYes() throws Exception {
		login("1");
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		final ListView list = friends.listView.getRefreshableView();
		waitForRows(list, 4);
		// following oneself: the server says no, the row stays as it was
		final UserBeam self = row(list, 0);
		final UserBeam xiaomili = row(list, 3);
		followButton(list, 0).performClick();
		followButton(list, 3).performClick();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return "to".equals(xiaomili.getSubscription());
			}
		}));
		// By the time row 3 reads "to", row 0 must still be "none", so the refusal left that row
		// unchanged.
		assertEquals("none", self.getSubscription());
		// offline: a toast, and nothing is sent
		ConnectivityManager connectivity = (ConnectivityManager) friends.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection, so the follow click only shows a
		// toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		followButton(list, 2).performClick();
		assertEquals("当前网络不可用，请检查网络!", ShadowToast.getTextOfLatestToast());
		friends.findViewById(R.id.btnFromContact).performClick();
		// No dialog was shown earlier in this test, so a null latest dialog means the contact
		// button asked nothing while offline.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void emptyListsSayWhose() throws Exception {
		login("1");
		UserInfo xiaomili = new UserInfo();
		xiaomili.setId("4");
		// type 0 gives follows and 1 gives fans; another user's empty lists hide the add button,
		// and their text names which list is empty.
		for (int type = 0; type < 2; type++) {
			final FriendsByUserActivity list = friendsOf(xiaomili, type);
			assertTrue(AppStart.idleUntil(new AppStart.Condition() {
				public boolean holds() {
					return list.findViewById(R.id.includeEmptyLayout).getVisibility() == View.VISIBLE;
				}
			}));
			assertEquals(View.GONE, list.emptyButton.getVisibility());
			assertEquals(type == 0 ? "还没有关注" : "还没有粉丝", list.emptyText.getText().toString());
		}
	}

	@Test
	public void closedFriendListsLeaveTheBus() throws Exception {
		UserInfo me = login("1");
		Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
		FriendsByUserActivity.start(profile, me, 0);
		ActivityController<?>[] screens = { Robolectric.buildActivity(FriendsByUserActivity.class,
				shadowOf(profile).getNextStartedActivity()).setup(), Robolectric.buildActivity(FriendsListActivity.class).setup() };
		for (ActivityController<?> screen : screens) {
			// Each screen goes through the full pause, stop and destroy steps, and must then be
			// off the default EventBus, so a closed screen gets no more events.
			screen.pause().stop().destroy();
			assertFalse(EventBus.getDefault().isRegistered(screen.get()));
		}
	}

	@Test
	public void musiciansThatFailToLoadSaySo() throws Exception {
		// No login here: the musicians screen is loaded without a user.
		System.setProperty(HttpUtils.SERVER, "http://127.0.0.1:1/");
		MusicianActivity musicians = Robolectric.buildActivity(MusicianActivity.class).setup().get();
		waitForToast("数据加载失败");
		// the refresh has ended: back online, a pull down fills the list
		System.setProperty(HttpUtils.SERVER, AppStart.server.getBaseUrl());
		Web.pull(musicians.listView, 1000);
		final ListView list = musicians.listView.getRefreshableView();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				// Only a non-null adapter is waited for; the point is that the pull down loaded
				// anything at all, not how many rows.
				return list.getAdapter() != null;
			}
		}));
	}
}
