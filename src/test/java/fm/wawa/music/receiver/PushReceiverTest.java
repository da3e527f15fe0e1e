/*
 * Walks the app's push receivers through a registration, a custom message and a tapped
 * notification, using real broadcasts drained on the main looper. The alias is set only once a
 * user name is stored. The message body is posted on the EventBus as a UserInfo, and Posted
 * collects it. A tapped notification starts MainActivity and passes its extra on unchanged.
 */
package fm.wawa.music.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import fm.wawa.music.activity.MainActivity;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	/**
	 * EventBus finds handlers by their onEvent method name and parameter type, so this receives
	 * every UserInfo posted while it is registered.
	 */
	public static class Posted {
		final List<UserInfo> users = new ArrayList<UserInfo>();

		public void onEvent(UserInfo user) {
			users.add(user);
		}
	}

	private static void send(Application app, String action, String extra, String value) {
		app.sendBroadcast(new Intent(action).putExtra(extra, value));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aliasIsSetOnceLoggedInMessagesArePostedAndATapOpensTheMainScreen() {
		Application app = RuntimeEnvironment.getApplication();
		send(app, JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "r");
		// A registration with no stored user name leaves the alias unset.
		assertFalse(SharePreferenceUtil.isSetAlias(app));
		// Storing the user name in the ".user" preferences is what lets the next broadcast set the
		// alias.
		new SharePreferenceUtil(app, ".user").saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.USERNAME, "5");

		Posted posted = new Posted();
		// Registered only around the message broadcast, and unregistered right after, so the bus
		// keeps no reference to this test's collector.
		EventBus.getDefault().register(posted);
		send(app, JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{\"id\":\"9\",\"loginName\":\"ann\"}");
		EventBus.getDefault().unregister(posted);
		assertTrue(SharePreferenceUtil.isSetAlias(app));
		// The name of the posted UserInfo comes from the message's loginName field.
		assertEquals("ann", posted.users.get(0).getName());

		send(app, JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{}");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("{}", started.getStringExtra(JPushInterface.EXTRA_EXTRA));
	}
}
