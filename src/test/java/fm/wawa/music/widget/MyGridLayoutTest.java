/*
 * Builds a MyGridLayout from an adapter of three CheckBoxes, sets the click listener after the
 * cells exist, then clicks the third cell. The test expects one child per adapter item, the tapped
 * view and its position passed to the listener, and the checkbox toggled by the same click.
 */
package fm.wawa.music.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyGridLayoutTest {

	/**
	 * The label picker reads the tapped cell's checked state and position; the listener is set
	 * after the cells.
	 */
	@Test
	public void tapReportsToggledCellAndPosition() {
		// The activity is built but not set up; it serves only as the context for the views.
		final Activity activity = Robolectric.buildActivity(Activity.class).get();
		MyGridLayout grid = new MyGridLayout(activity, null);
		grid.setGridAdapter(new MyGridLayout.Adapter() {
			public int getCount() {
				return 3;
			}

			public View getView(int position) {
				return new CheckBox(activity);
			}
		});
		final Object[] tapped = new Object[2];
		grid.setOnItemClickListener(new MyGridLayout.OnItemClickListener() {
			public void onItemClick(View view, int position) {
				tapped[0] = view;
				tapped[1] = position;
			}
		});
		CheckBox cell = (CheckBox) grid.getChildAt(2);
		// One click both toggles the checkbox and reaches the listener, which was attached after
		// the cell was created.
		cell.performClick();
		assertEquals(3, grid.getChildCount());
		assertSame(cell, tapped[0]);
		assertEquals(2, tapped[1]);
		assertTrue(cell.isChecked());
	}
}
