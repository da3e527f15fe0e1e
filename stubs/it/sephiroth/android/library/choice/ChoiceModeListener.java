/*
 * Stand-in for the HListView library's multiple-choice listener (it.sephiroth.android.library.choice
 * .ChoiceModeListener, which the library's MultiChoiceModeWrapper implements): an action mode callback that also
 * hears when an item is checked or unchecked.
 */
package it.sephiroth.android.library.choice;

import android.view.ActionMode;

public interface ChoiceModeListener extends ActionMode.Callback {
	void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
