/*
 * Drives the settings and feedback screens under Robolectric against the server that AppStart
 * starts once for the whole class. Each test logs in as user "1" through FriendsTest.login, builds
 * the screen and clicks through it. It then waits with AppStart.idleUntil for the asynchronous
 * server reply to change the UI before asserting.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.util.SharePreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Runs once before both tests, so they share one server and whatever it holds after the first
	 * test.
	 */
	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** Log out from the settings: confirmed, the server ends the session and the saved user goes. */
	@Test
	public void logoutClearsTheSavedUser() throws Exception {
		FriendsTest.login("1");
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		final TextView exit = (TextView) settings.findViewById(R.id.appExit);
		assertEquals("退出登录", exit.getText().toString());
		exit.performClick();
		// The exit click shows a confirmation dialog; the test takes the latest dialog shown and
		// presses its confirm button.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirm).performClick();
		// The label changes only after the server answers, so the test polls rather than asserting
		// right after the click; a false result from idleUntil fails the assertion.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return exit.getText().toString().equals("马上登录");
			}
		}));
		assertNull(SharePreferenceUtil.getLoginName(settings));
	}

	/** Feedback: empty text is refused on the spot; text is sent and the field cleared. */
	@Test
	public void feedbackIsSentOnlyWithText() throws Exception {
		FriendsTest.login("1");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		final EditText content = (EditText) feedback.findViewById(R.id.setting_et_content);
		// Passing null as the clicked view is enough here; with empty content the refusal toast is
		// already shown when the call returns.
		feedback.onRightClick(null);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		content.setText("好听");
		feedback.onRightClick(null);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return content.length() == 0;
			}
		}));
		// Checked only after the field has emptied, so the toast read is the one for the send, not
		// the earlier refusal.
		assertEquals("发馈成功！谢谢", ShadowToast.getTextOfLatestToast());
	}
}
