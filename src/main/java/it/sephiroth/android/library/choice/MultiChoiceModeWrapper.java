/*
 * Sits between AbsHListView and a user ChoiceModeListener during the multi-choice action mode.
 * Each callback is forwarded to the listener, and the wrapper adds the list-side bookkeeping. Long
 * clicks are disabled while a mode exists; when the mode ends, the list's choices are cleared, its
 * action-mode reference is dropped and a relayout is requested. The listener must be non-null
 * before any callback, and hasListener lets the list check this.
 */
package it.sephiroth.android.library.choice;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import it.sephiroth.android.library.widget.AbsHListView;

public final class MultiChoiceModeWrapper implements ChoiceModeListener {

	private AbsHListView listView;
	private ChoiceModeListener listener;

	public MultiChoiceModeWrapper(AbsHListView listView, ChoiceModeListener listener) {
		this.listView = listView;
		this.listener = listener;
	}

	public final boolean hasListener() {
		return this.listener != null;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final boolean onActionItemClicked(ActionMode mode,
			MenuItem item) {
		return this.listener.onActionItemClicked(mode, item);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final boolean onCreateActionMode(ActionMode mode,
			Menu menu) {
		boolean created = false;
		// Long click is disabled only when the listener accepts creation, since a false return
		// means no mode starts.
		if (this.listener.onCreateActionMode(mode, menu)) {
			created = true;
			this.listView.setLongClickable(false);
		}
		return created;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final void onDestroyActionMode(ActionMode mode) {
		// The listener runs before the cleanup, so it can still read the checked items.
		this.listener.onDestroyActionMode(mode);
		this.listView.mChoiceActionMode = null;
		this.listView.clearChoices();
		// These flags are set before requestLayout so that the layout pass it triggers sees them.
		this.listView.mDataChanged = true;
		this.listView.rememberSyncState();
		this.listView.requestLayout();
		this.listView.setLongClickable(true);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final void onItemCheckedStateChanged(ActionMode mode,
												     int position, long id, boolean checked) {
		this.listener.onItemCheckedStateChanged(mode, position,
				id, checked);
		// Unchecking the last item closes the mode automatically, for example when the count drops
		// from 1 to 0.
		if (this.listView.getCheckedItemCount() == 0){
			mode.finish();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final boolean onPrepareActionMode(ActionMode mode,Menu menu) {
		return this.listener.onPrepareActionMode(mode,menu);
	}

}
