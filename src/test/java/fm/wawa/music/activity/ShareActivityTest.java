/*
 * Follows one track from Util.shareMusic into the share composer, through picking a photo from the
 * gallery and uploading it, to the posted share appearing in user "4"'s circle list. The @Before
 * and @After methods start and stop the server around the test. Each screen change goes through
 * the Intent Robolectric records as started, which the test replays into a newly built activity.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.beam.Share;
import fm.wawa.music.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a track to the music circle with a few words and a picked photo. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
	@Before
	public void startServer() throws IOException {
		AppStart.startServer();
	}

	@After
	public void stopServer() {
		AppStart.stopServer();
	}

	@Test
	public void shareTrackWithPhotoToCircle() throws Exception {
		FriendsTest.login("4");
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// shareMusic is called on a bare activity; its recorded Intent then builds ShareActivity,
		// so the composer reads exactly the extras shareMusic put in.
		Util.shareMusic(screen, ShareOutTest.track());
		final ShareActivity compose = Robolectric.buildActivity(ShareActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("蓝调", ((TextView) compose.findViewById(R.id.song_name)).getText().toString());
		((EditText) compose.findViewById(R.id.et_content)).setText("夜里听");

		compose.findViewById(R.id.addPhoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnPhoto).performClick();
		Intent pick = shadowOf(compose).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The file is written and closed before the pick result is delivered, so it is complete
		// when the composer gets its Uri.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		out.close();
		shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// imageUrl is filled in after the upload answer arrives, so the test waits for it before
		// checking that the thumbnail replaced the add-photo button.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return compose.imageUrl != null;
			}
		}));
		assertEquals(View.VISIBLE, compose.findViewById(R.id.ckImage).getVisibility());
		assertEquals(View.GONE, compose.findViewById(R.id.addPhoto).getVisibility());

		FriendsTest.titleRight(compose).performClick();
		FriendsTest.waitForToast("分享成功");
		assertTrue(compose.isFinishing());
		// After the success toast, user "4"'s circle list is loaded and awaited until it holds one
		// share; its remark, photo and track must match what was typed, uploaded and shared, and
		// 104 is the id that ShareOutTest.track() sets.
		ShareListFragment mine = MusicCircleTest.userCircle("4");
		MusicCircleTest.waitForShares(mine, 1);
		Share share = mine.shares.get(0);
		assertEquals("夜里听", share.getRemarks());
		assertEquals(compose.imageUrl, share.getFphoto());
		assertEquals(104, share.getTrack().getId());
	}
}
