/*
 * Shows an ActionSheet with two items on a bare activity, taps the second row of its list, and
 * expects the listener to get index 1 and the dialog to close.
 */
package fm.wawa.music.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import fm.wawa.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionSheetTest {

	/**
	 * The photo picker acts on the tapped item's index, and the sheet closes.
	 */
	@Test
	public void itemTapReachesListenerAndCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActionSheet sheet = new ActionSheet(activity, "title", "取消", new String[] { "拍摄新照片", "从图库里取" });
		sheet.show();
		final int[] which = { -1 };
		// The listener is set after show(), and the tap still reaches it.
		sheet.setItemClickListener(new ActionSheet.ArticleSharePickerItemListener() {
			public void onClick(int index) {
				which[0] = index;
			}
		});
		ListView list = (ListView) sheet.dialog.findViewById(R.id.content);
		// performItemClick takes the row view, its position and its id; position 1 is the index
		// the listener is expected to receive.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(1, which[0]);
		assertFalse(sheet.dialog.isShowing());
	}
}
