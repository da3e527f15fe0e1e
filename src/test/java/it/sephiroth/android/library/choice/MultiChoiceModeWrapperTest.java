package it.sephiroth.android.library.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A multiple-choice action mode on a horizontal list, through the wrapper of the list's listener. */
@RunWith(RobolectricTestRunner.class)
public class MultiChoiceModeWrapperTest {
	@Test
	public void theActionModeReachesTheListenerAndHoldsLongClicksUntilItEnds() {
		HListView list = new HListView(RuntimeEnvironment.getApplication(), null);
		final List<String> heard = new ArrayList<String>();
		MultiChoiceModeWrapper wrapper = new MultiChoiceModeWrapper(list, new ChoiceModeListener() {
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				heard.add("create");
				return true;
			}

			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			public void onDestroyActionMode(ActionMode mode) {
				heard.add("destroy");
			}

			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
			}
		});
		assertTrue(wrapper.hasListener());
		assertTrue(wrapper.onCreateActionMode(null, null));
		assertFalse(list.isLongClickable());
		wrapper.onDestroyActionMode(null);
		assertTrue(list.isLongClickable());
		assertEquals(Arrays.asList("create", "destroy"), heard);
	}
}
