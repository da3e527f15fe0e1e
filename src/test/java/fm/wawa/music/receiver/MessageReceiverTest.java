/*
 * Sends pass-through push broadcasts to the app's own receiver and checks where each message ends
 * up: the message manager's stacks, the message database, and the version check for update
 * notices. The local test server from AppStart runs for the whole class. push() sends the
 * broadcast and drains the main looper, so the receiver has already run when it returns. The test
 * resets the manager and store through MessageManagerTest.initAfresh before pushing anything.
 */
package fm.wawa.music.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushMessage;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.AppStart;
import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.db.MessageDatabase;
import fm.wawa.music.message.MessageManager;
import fm.wawa.music.message.MessageManagerTest;
import fm.wawa.music.message.MessageTarget;
import fm.wawa.music.update.VersionManager;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** As the push service delivers it: a pass-through message to the app's receiver. */
	public static void push(Application app, String json) {
		Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
		intent.putExtra("mipush_kind", "pass_through");
		intent.putExtra("mipush_message", new MiPushMessage(json, null));
		app.sendBroadcast(intent);
		// Broadcast delivery is queued on the main looper; draining it here lets callers assert
		// right after push returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pushedMessagesReachTheirBoxesAndTheStore() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(WawaApplication.class, app.getClass());
		// Starts the manager and database from nothing, so the sizes asserted below count only
		// these pushes.
		MessageManagerTest.initAfresh(app);

		// The comment message is expected on the message stack and the newfriend message on the
		// friend stack.
		push(app, "{\"type\":\"comment\",\"date\":42,\"content\":{\"id\":7},\"from\":{\"name\":\"u\"}}");
		push(app, "{\"type\":\"newfriend\",\"date\":43,\"content\":{\"id\":8},\"from\":{\"name\":\"v\"}}");

		MessageManager manager = MessageManager.getInstance();
		assertEquals(42, manager.getMessageStack().peekMessage().getDate());
		assertEquals(1, manager.getFriendStack().size());
		// Only the comment message is stored under MessageTarget.MESSAGE; the friend request is
		// not among these rows.
		List<PushMessage> unread = new MessageDatabase(app).queryMessages(MessageTarget.MESSAGE, 0, 0);
		assertEquals(1, unread.size());
		assertEquals("u", unread.get(0).getFrom().getName());

		// an update notice has no sender; it still reaches the manager, which checks for a new version
		VersionManager.isShowResult = true;
		// isShowResult was set to true just before, so finding it false afterwards shows the
		// version check ran for this message.
		push(app, "{\"type\":\"update\",\"date\":44}");
		assertFalse(VersionManager.isShowResult);
	}
}
