/*
 * Drives the sign-in screen under Robolectric against the local test server, which AppStart starts
 * before every test and stops after it. openFromMyTab reaches the screen the way a visitor does,
 * from the My tab's prompt. signedIn waits for the screen to finish and then reads the stored
 * login name back from the backend. The QQ and Weibo tests build each SDK's reply by hand and pass
 * it to onActivityResult. The failure test checks that bad replies leave the user a visitor.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.connect.common.a_2;

import fm.wawa.music.R;
import fm.wawa.music.api.account.TokenStore;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** The sign-in screen (LoginActivity's dlg_login): QQ, Weibo and the stored account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Runs before every test, and stopServer below runs after every test, so each test has a
	 * running server.
	 */
	@Before
	public void startServer() throws IOException {
		AppStart.startServer();
	}

	@After
	public void stopServer() {
		AppStart.stopServer();
	}

	/** The sign-in screen, as the My tab's login prompt opens it for a visitor. */
	static LoginActivity openFromMyTab(MainActivity main) {
		// Selects the My tab first, so that its UserInfoFragment exists and its visitor prompt can
		// be clicked.
		main.findViewById(R.id.mainMy).performClick();
		AppStart.fragment(main, UserInfoFragment.class).getView().findViewById(R.id.noContentShow).performClick();
		// The prompt's click only starts an activity. Robolectric records that intent, and it is
		// used to build the real LoginActivity, so the screen receives exactly the extras the
		// prompt set.
		Intent intent = shadowOf(main).getNextStartedActivity();
		FriendsTest.assertOpens(LoginActivity.class, intent);
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/** Waits for the sign-in to close the screen; returns the signed-in user as the server holds them. */
	static JsonObject signedIn(final LoginActivity login) throws InterruptedException {
		// Sign-in ends asynchronously. idleUntil keeps idling until the screen is finishing, and
		// the assertion fails if it never does.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return login.isFinishing();
			}
		}));
		// Asks the backend handler directly for the user whose id is the login name the app
		// stored. The check therefore covers what the server registered, not just what the app
		// shows.
		Backend.Request r = new Backend.Request();
		r.params.put("id", SharePreferenceUtil.getLoginName(login));
		return (JsonObject) AppStart.server.getBackend().handle("sys/user/mgetuserdetail", r);
	}

	/** The local songs page's prompt, shown to a visitor, opens the sign-in screen too. */
	@Test
	public void localSongsPromptOpensSignIn() {
		// A bare FragmentActivity hosts the fragment alone, so the prompt is tested without
		// MainActivity.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LocalSongFragment songs = new LocalSongFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, songs).commit();
		// Runs the commit now, so getView is non-null on the next line.
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals("登陆账号后，找到你的音乐圈", ((TextView) songs.getView().findViewById(R.id.noContentShowTV)).getText().toString());
		songs.getView().findViewById(R.id.noContentShow).performClick();
		FriendsTest.assertOpens(LoginActivity.class, shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void qqSignInRegistersTheUserAndTheMyTabShowsThem() throws Exception {
		LoginActivity login = openFromMyTab(AppStart.launch());
		// performClick returns true only when a click listener ran, so this shows the button is
		// wired.
		assertTrue(login.findViewById(R.id.btnQQLogin).performClick());
		// QQ signs the user in and hands the session back
		Intent session = new Intent();
		// Builds the intent the QQ SDK hands back: a completed result and a JSON response with
		// openid, token and expiry.
		session.putExtra(a_2.KEY_RESULT, a_2.RESULT_COMPLETE);
		session.putExtra(a_2.KEY_RESPONSE, "{\"openid\":\"qq7\",\"access_token\":\"t7\",\"expires_in\":\"7776000\"}");
		// Delivered straight to onActivityResult, with the request code that LoginActivity matches
		// QQ replies on, because the SDK itself is not run.
		login.onActivityResult(10103, Activity.RESULT_OK, session);
		// The server registers a QQ user under a name built from the openid, here qq7.
		assertEquals("QQ用户qq7", signedIn(login).get("loginName").getAsString());
		// Opens the main screen with the intent the finished sign-in started, so it comes up as
		// the signed-in user.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		main.findViewById(R.id.mainMy).performClick();
		// The profile loads asynchronously, and userName stays null until the fragment's view is
		// made, hence the null check inside the condition.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				UserInfoFragment my = AppStart.fragment(main, UserInfoFragment.class);
				return my.userName != null && "QQ用户qq7".equals(my.userName.getText().toString());
			}
		}));
	}

	@Test
	public void weiboSignInRegistersTheUserAndKeepsTheToken() throws Exception {
		LoginActivity login = openFromMyTab(AppStart.launch());
		assertTrue(login.findViewById(R.id.btnWeiboLogin).performClick());
		// Weibo signs the user in and hands the token back
		Intent token = new Intent();
		// Weibo's reply carries uid, token and expiry as plain extras. The uid 5 ends up in both
		// the login name and the token store.
		token.putExtra("uid", "5");
		token.putExtra("access_token", "w5");
		token.putExtra("expires_in", "3600");
		login.onActivityResult(32973, Activity.RESULT_OK, token);
		assertEquals("微博用户5", signedIn(login).get("loginName").getAsString());
		// The saved token's b() must give back the uid from the reply.
		assertEquals("5", TokenStore.loadToken(login).b());
		FriendsTest.assertOpens(MainActivity.class, shadowOf(login).getNextStartedActivity());
	}

	/** Failed sign-ins say so and leave a visitor on the screen; with no stored account the plain button asks for a way. */
	@Test
	public void failedSignInLeavesAVisitor() throws Exception {
		// A plain Activity as the caller shows that Util.startLogin works from any screen.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		Util.startLogin(screen);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		// No sign-in method has been chosen and no account is stored, so the plain button only
		// shows a toast.
		assertTrue(login.findViewById(R.id.btnLogin).performClick());
		FriendsTest.waitForToast("请选择登录方式");
		login.findViewById(R.id.btnQQLogin).performClick();
		// An error result carrying a message: the screen shows that message as its toast.
		Intent error = new Intent().putExtra(a_2.KEY_RESULT, a_2.RESULT_ERROR).putExtra(a_2.KEY_ERROR_MESSAGE, "用户拒绝授权");
		login.onActivityResult(10103, Activity.RESULT_OK, error);
		assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.btnWeiboLogin).performClick();
		// A Weibo reply with a uid but no access_token fails with a fixed toast text.
		login.onActivityResult(32973, Activity.RESULT_OK, new Intent().putExtra("uid", "5"));
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		// Neither failure finishes the screen or signs anyone in.
		assertFalse(login.isFinishing());
		assertTrue(Util.isVisitors(login));
	}
}
