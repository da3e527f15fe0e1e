/*
 * Exercises the profile editor and its label adapter against the server that AppStart starts once
 * for the class. fetch turns the callback-based HttpUtils.getUserInfo into a blocking call by
 * storing the answer in a one-slot array and idling until it is set. The tests use fetch both to
 * seed the editor and to read back what the server stored after save. The editor test makes
 * nickname, sex and avatar edits in that order, each through the sub-screen or dialog the editor
 * opens, before pressing save.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.adapter.UesrLabelAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.beam.UserLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserEditorActivityTest {

	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	static UserInfo fetch(String id) throws Exception {
		// A one-element array lets the anonymous callback hand its result out, since a captured
		// local must be final.
		final UserInfo[] user = new UserInfo[1];
		HttpUtils.getUserInfo(id, new ICallBack<UserInfo>() {
			public void onResult(UserInfo result) {
				user[0] = result;
			}

			public void onError(Throwable e) {
				// A server error surfaces as an AssertionError thrown from the callback instead of
				// a null result.
				throw new AssertionError(e);
			}
		});
		// The idleUntil result is not checked here, so if no answer arrives fetch returns null to
		// its caller.
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return user[0] != null;
			}
		});
		return user[0];
	}

	/** Labels ticked in edit mode: the user's own start ticked, and a redrawn row keeps what the user left. */
	@Test
	public void labelRowsKeepTheirTickWhenDrawnAgain() throws Exception {
		UserInfo me = fetch("1"); // 民谣 and 爵士
		final UserLabel[][] all = new UserLabel[1][];
		HttpUtils.getUserLabels(new ICallBack<UserLabel[]>() {
			public void onResult(UserLabel[] result) {
				all[0] = result;
			}

			public void onError(Throwable e) {
				throw new AssertionError(e);
			}
		});
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return all[0] != null;
			}
		});
		// The adapter gets every label, a copy of the user's labels and edit mode on; passing null
		// as convertView makes each getView call build a new row, so the second call shows the
		// tick from the adapter's state, not from the clicked box.
		UesrLabelAdapter labels = new UesrLabelAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(all[0]),
				new ArrayList<UserLabel>(me.getLabels()), true);
		ListView grid = new ListView(RuntimeEnvironment.getApplication());
		CheckBox folk = (CheckBox) labels.getView(0, null, grid).findViewById(R.id.checkbox);
		assertTrue(folk.isChecked());
		folk.performClick();
		assertFalse(((CheckBox) labels.getView(0, null, grid).findViewById(R.id.checkbox)).isChecked());
		// Of the user's two labels, unticking row 0 leaves only the one with id "2" selected.
		assertEquals(Arrays.asList("2"), labels.getUserLabels());
	}

	/**
	 * The editor: a nickname from its sub-screen, a sex from the dialog, an avatar from the gallery
	 * uploaded at once, then save sends it all to the server and opens the profile.
	 */
	@Test
	public void editsUploadsAvatarAndSaves() throws Exception {
		FriendsTest.login("1");
		UserInfo me = fetch("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserEditorActivity.class);
		// The editor receives the fetched UserInfo as the "user" extra, and its name fills the
		// nickname field.
		intent.putExtra("user", me);
		final UserEditorActivity editor = Robolectric.buildActivity(UserEditorActivity.class, intent).setup().get();
		ShadowActivity shadow = shadowOf(editor);
		assertEquals("小蛙", ((TextView) editor.findViewById(R.id.editName)).getText().toString());

		editor.findViewById(R.id.editNameLayout).performClick();
		Intent name = shadow.getNextStartedActivity();
		assertEquals(EditUsernameActivity.class.getName(), name.getComponent().getClassName());
		assertEquals("小蛙", name.getStringExtra("data"));
		// The new name returns under the same "data" key the editor sent, delivered straight to
		// the editor through receiveResult.
		shadow.receiveResult(name, Activity.RESULT_OK, new Intent().putExtra("data", "大蛙"));
		assertEquals("大蛙", ((TextView) editor.findViewById(R.id.editName)).getText().toString());

		editor.findViewById(R.id.editSexLayout).performClick();
		// The sex dialog is reached through the editor's sexDialog field; picking an option must
		// set the text and close the dialog.
		editor.sexDialog.getWindow().findViewById(R.id.girl).performClick();
		assertEquals("女", ((TextView) editor.findViewById(R.id.editSex)).getText().toString());
		assertFalse(editor.sexDialog.isShowing());

		// The image file is written and closed before the picker opens, so the Uri handed back
		// points at a complete file.
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
		FileOutputStream out = new FileOutputStream(image);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		out.close();
		editor.findViewById(R.id.editAvatarLayout).performClick();
		editor.dialog.findViewById(R.id.btnPhoto).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertFalse(editor.dialog.isShowing());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		// The upload starts when the pick result arrives; the test waits until userInfo's image
		// path contains "upload".
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return editor.userInfo.getPimg().contains("upload");
			}
		}));

		editor.findViewById(R.id.editSave).performClick();
		// Save answers asynchronously, so the started Intent is polled; the array keeps the first
		// one found, because getNextStartedActivity takes it off the queue and a later poll would
		// see null.
		final Intent[] next = new Intent[1];
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				if (next[0] == null) {
					next[0] = shadowOf(editor).getNextStartedActivity();
				}
				return next[0] != null;
			}
		}));
		assertEquals(UserInfoActivity.class.getName(), next[0].getComponent().getClassName());
		// A fresh fetch reads what the server stored, so these checks cover the save request
		// itself, not just the editor's fields.
		UserInfo saved = fetch("1");
		assertEquals("大蛙", saved.getName());
		assertEquals("女", saved.getGenter());
		assertEquals(editor.userInfo.getPimg(), saved.getPimg());
	}
}
