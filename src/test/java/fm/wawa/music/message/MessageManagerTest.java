/*
 * Feeds PushMessage events through the default EventBus into MessageManager and checks how they
 * are split into stacks, stored in MessageDatabase, paged and cleared. push builds each message
 * from JSON with Gson. initAfresh resets the manager's static instance by reflection and
 * unregisters the old one from the bus, so only the new manager, bound to this test's Application,
 * receives the posts.
 */
package fm.wawa.music.message;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.db.MessageDatabase;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageManagerTest {

	private static PushMessage push(String type, long date) {
		// date serves as both the message's date and its content id, so each call with a new date
		// yields a distinct message.
		return new Gson().fromJson("{\"type\":\"" + type + "\",\"date\":" + date
				+ ",\"content\":{\"id\":" + date + "},\"from\":{\"name\":\"u\"}}", PushMessage.class);
	}

	/** The manager is one per process: the one an earlier test made is on another app's database. */
	public static void initAfresh(Application app) throws Exception {
		Field instance = MessageManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			EventBus.getDefault().unregister(instance.get(null));
			instance.set(null, null);
		}
		MessageManager.init(app);
	}

	@Test
	public void pushedMessagesAreStoredCountedPagedAndCleared() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		initAfresh(app);
		MessageManager manager = MessageManager.getInstance();
		// Eleven alternating praise and comment messages, all of which land on the message stack.
		for (int i = 1; i <= 11; i++) {
			EventBus.getDefault().post(push(i % 2 == 0 ? "comment" : "praise", i));
		}
		EventBus.getDefault().post(push("newfriend", 100));
		// The newfriend push goes to the friend stack; the cms push is neither counted nor stored,
		// as the total of 12 deleted later shows.
		EventBus.getDefault().post(push("cms", 101));
		assertEquals(11, manager.getMessageStack().size());
		assertEquals(1, manager.getFriendStack().size());
		assertEquals(0, manager.getShareStack().size());
		// unread messages come back after a restart
		assertEquals(1, new MessageStack(app, MessageTarget.FRIEND).size());

		// the box is closed: its messages are read now, and page through as history, newest first
		manager.getMessageStack().clear();
		// clear marks the box read: the stack empties, but the database keeps the messages as
		// history.
		assertEquals(0, manager.getMessageStack().size());
		MessageDatabase db = new MessageDatabase(app);
		// The second argument 0 yields nothing; with 1, the third argument works as an offset: 0
		// gives ten messages from date 11 down, and 10 gives the last one.
		assertEquals(0, db.queryMessages(MessageTarget.MESSAGE, 0, 0).size());
		List<PushMessage> page1 = db.queryMessages(MessageTarget.MESSAGE, 1, 0);
		assertEquals(10, page1.size());
		assertEquals(11, page1.get(0).getDate());
		assertEquals(1, db.queryMessages(MessageTarget.MESSAGE, 1, 10).size());
		assertEquals(0, new MessageStack(app, MessageTarget.MESSAGE).size());

		// "清空" deletes every stored message
		assertEquals(12, db.clearMessages());
		assertEquals(0, db.queryMessages(MessageTarget.MESSAGE, 1, 0).size());
		// A fresh friend stack finds nothing, so the unread friend message was deleted too.
		assertEquals(0, new MessageStack(app, MessageTarget.FRIEND).size());
	}
}
