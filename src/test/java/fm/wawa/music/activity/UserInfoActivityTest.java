package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.TracksAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;

import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** Someone's page, opened as the circle, friend and musician lists open it. */
	static UserInfoActivity open(String uid) throws Exception {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UserInfoActivity.startWithLoginFlag(from, uid, false);
		final UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(from).getNextStartedActivity())
				.setup().get();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return page.tracksAdapter != null;
			}
		}));
		return page;
	}

	/**
	 * Someone's page shows their header in the list. Following a user who follows you makes you
	 * friends both ways; unfollowing them leaves their follow. The page and the server agree after each tap.
	 */
	@Test
	public void followAndUnfollowKeepTheServersSubscription() throws Exception {
		FriendsTest.login("1");
		final UserInfoActivity page = open("3");
		assertSame(page.userListView.getRefreshableView(), page.headerView.getParent());
		assertTrue(page.nameView.isShown() && page.payAttentionButton.isShown());
		assertEquals("老周", page.nameView.getText().toString());
		assertEquals("from", page.userInfo.getSubscription());
		assertEquals(View.GONE, page.editView.getVisibility());

		page.payAttentionButton.performClick();
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return !"from".equals(page.userInfo.getSubscription());
			}
		});
		assertEquals("both", page.userInfo.getSubscription());
		assertEquals("both", UserEditorActivityTest.fetch("3").getSubscription());

		page.payAttentionButton.performClick();
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return !"both".equals(page.userInfo.getSubscription());
			}
		});
		assertEquals("from", page.userInfo.getSubscription());
		assertEquals("from", UserEditorActivityTest.fetch("3").getSubscription());
	}

	/** A tapped track plays, below the header row. */
	@Test
	public void tappedTrackPlays() throws Exception {
		FriendsTest.login("3");
		UserInfoActivity page = open("1");
		ListView list = page.userListView.getRefreshableView();
		Track tapped = (Track) list.getItemAtPosition(list.getHeaderViewsCount() + 1);
		assertEquals(PlayerActivity.class.getName(), FriendsTest.tap(list, 1).getComponent().getClassName());
		assertSame(tapped, WawaApplication.getInstance().getPlaybackController().getPlaylist().getSelectedTrack().getTrack());
	}

	/** A visitor sees a profile, but the follow button asks nothing of the server. */
	@Test
	public void visitorSeesProfileButCannotFollow() throws Exception {
		SharePreferenceUtil.clearAll(RuntimeEnvironment.getApplication());
		UserInfoActivity page = open("2");
		assertEquals("阿乐", page.nameView.getText().toString());
		String before = page.userInfo.getSubscription();
		page.payAttentionButton.performClick();
		AppStart.idleAWhile();
		assertEquals(before, page.userInfo.getSubscription());
	}

	public static class Tab extends FragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.login);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, UserInfoFragment.newInstance(getIntent().hasExtra("uid")
							? getIntent().getStringExtra("uid") : SharePreferenceUtil.getLoginName(this))).commit();
		}
	}

	/** The page, once its list has loaded. */
	static UserInfoFragment loaded(final UserInfoFragment page) throws InterruptedException {
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return page.tracksAdapter != null;
			}
		}));
		return page;
	}

	/** The "my" tab: one's own profile and list, with the editor behind the edit button. */
	@Test
	public void myTabShowsOwnProfileAndOpensEditor() throws Exception {
		FriendsTest.login("1");
		Tab tab = Robolectric.buildActivity(Tab.class).setup().get();
		final UserInfoFragment mine = loaded(AppStart.fragment(tab, UserInfoFragment.class));
		assertEquals("小蛙", mine.userName.getText().toString());
		assertEquals(2, mine.tracksAdapter.getCount());
		assertEquals(View.GONE, mine.payAttentionButton.getVisibility());
		mine.userEdit.performClick();
		Intent editor = shadowOf(tab).getNextStartedActivity();
		assertEquals(UserEditorActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals("1", ((UserInfo) editor.getSerializableExtra("user")).getId());
	}

	/** Someone else's page built like the tab stays theirs when it resumes with a reload asked for. */
	@Test
	public void anothersPageKeepsItsUserOnResume() throws Exception {
		FriendsTest.login("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tab.class).putExtra("uid", "3");
		ActivityController<Tab> tab = Robolectric.buildActivity(Tab.class, intent).setup();
		final UserInfoFragment page = loaded(AppStart.fragment(tab.get(), UserInfoFragment.class));
		assertEquals("老周", page.userName.getText().toString());
		Util.setUserinfoActivityTag(RuntimeEnvironment.getApplication(), true);
		tab.pause().resume();
		AppStart.idleAWhile();
		assertEquals("3", page.userId);
		assertEquals("老周", page.userName.getText().toString());
	}

	/** Leaving the "my" tab before the server answers, for its profile or for its list: the late answers are dropped. */
	@Test
	public void leavingMyTabBeforeItLoadsBreaksNothing() throws Exception {
		FriendsTest.login("1");
		ActivityController<Tab> tab = Robolectric.buildActivity(Tab.class).setup();
		final UserInfoFragment mine = loaded(AppStart.fragment(tab.get(), UserInfoFragment.class));
		TracksAdapter shown = mine.tracksAdapter;
		UserInfo profile = mine.userInfo;
		Web.pull(mine.listView, 1000);
		UserInfoFragment.loadUserTracks(mine, mine.userId); // as the profile's answer asks for the list
		tab.pause().stop().destroy();
		AppStart.idleAWhile();
		assertSame(profile, mine.userInfo);
		assertSame(shown, mine.tracksAdapter);
	}

	/** Once the "my" tab's list has changed and loaded again, a tapped row plays that row's track. */
	@Test
	public void myTabPlaysTheTappedTrackOfItsReloadedList() throws Exception {
		FriendsTest.login("1");
		Tab tab = Robolectric.buildActivity(Tab.class).setup().get();
		final UserInfoFragment mine = loaded(AppStart.fragment(tab, UserInfoFragment.class));
		ListView list = mine.listView.getRefreshableView();
		FriendsTest.tap(list, 0);
		Track more = new Track();
		more.setId(104);
		like(tab, more, true);
		final TracksAdapter before = mine.tracksAdapter;
		Web.pull(mine.listView, 1000);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return mine.tracksAdapter != before;
			}
		}));
		assertEquals(3, FriendsTest.rows(list));
		for (int i = 0; i < 3; i++) {
			Track tapped = (Track) list.getItemAtPosition(list.getHeaderViewsCount() + i);
			FriendsTest.tap(list, i);
			assertSame(tapped, WawaApplication.getInstance().getPlaybackController().getPlaylist().getSelectedTrack().getTrack());
		}
		like(tab, more, false); // the class's server as it was
	}

	private static void like(Activity activity, Track track, boolean like) throws InterruptedException {
		final Result[] done = new Result[1];
		ICallBack<Result> back = new ICallBack<Result>() {
			public void onResult(Result result) {
				done[0] = result;
			}

			public void onError(Throwable e) {
			}
		};
		if (like)
			HttpUtils.collection(activity, track, back);
		else
			HttpUtils.cancelCollection(activity, track, back);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return done[0] != null;
			}
		}));
		assertEquals(0, done[0].getResult());
	}

	/** The "my" tab opens below its hidden loading row; the first pull down at its top reloads the profile. */
	@Test
	public void firstPullOnMyTabRefreshesIt() throws Exception {
		FriendsTest.login("1");
		MainActivity main = AppStart.launch();
		main.findViewById(R.id.mainMy).performClick();
		final UserInfoFragment mine = loaded(AppStart.fragment(main, UserInfoFragment.class));
		final UserInfo before = mine.userInfo;
		Web.pull(mine.listView, 1000);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return mine.userInfo != before;
			}
		}));
		assertEquals("小蛙", mine.userName.getText().toString());
	}
}
