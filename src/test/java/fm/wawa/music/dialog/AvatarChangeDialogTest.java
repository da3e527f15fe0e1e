/*
 * Shows AvatarChangeDialog on a plain Robolectric activity and clicks its buttons, recording the
 * ids that reach the single listener passed in. The title given to the constructor is checked on
 * the shareTitle view.
 */
package fm.wawa.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import fm.wawa.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvatarChangeDialogTest {

	/**
	 * The avatar chooser: photo and camera reach the caller's one listener, told apart by id;
	 * cancel and the area above the sheet close it.
	 */
	@Test
	public void sourcesReachListenerAndCancelCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> clicked = new ArrayList<Integer>();
		// Records each view id in click order, so the list tells the two sources apart.
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				clicked.add(v.getId());
			}
		};
		AvatarChangeDialog dialog = new AvatarChangeDialog(activity, "更换头像", listener);
		dialog.show();
		assertEquals("更换头像", ((TextView) dialog.findViewById(R.id.shareTitle)).getText().toString());
		dialog.findViewById(R.id.btnPhoto).performClick();
		dialog.findViewById(R.id.btnCarmer).performClick();
		assertEquals(2, clicked.size());
		assertEquals(R.id.btnPhoto, (int) clicked.get(0));
		assertEquals(R.id.btnCarmer, (int) clicked.get(1));
		// The source buttons leave the dialog open; only cancel and layoutUp dismiss it.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());

		// Shown again after the dismissal, to test the second way of closing it.
		dialog.show();
		dialog.findViewById(R.id.layoutUp).performClick();
		assertFalse(dialog.isShowing());
	}
}
