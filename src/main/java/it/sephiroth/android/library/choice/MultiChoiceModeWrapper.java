package it.sephiroth.android.library.choice;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Adds list bookkeeping to action-mode callbacks. Every method dereferences listener, so it must
 * be set; check hasListener first.
 */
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

	@TargetApi(11)
	public final boolean onActionItemClicked(ActionMode paramActionMode,
			MenuItem paramMenuItem) {
		return this.listener.onActionItemClicked(paramActionMode, paramMenuItem);
	}

	@TargetApi(11)
	public final boolean onCreateActionMode(ActionMode paramActionMode,
			Menu paramMenu) {
		boolean bool = false;
		if (this.listener.onCreateActionMode(paramActionMode, paramMenu)) {
			bool = true;
			// Long-click stays disabled while the action mode is active and is re-enabled in
			// onDestroyActionMode.
			this.listView.setLongClickable(false);
		}
		return bool;
	}

	@TargetApi(11)
	public final void onDestroyActionMode(ActionMode paramActionMode) {
		this.listener.onDestroyActionMode(paramActionMode);
		// Clearing choices, marking data changed and requesting layout makes the list redraw with
		// every item unchecked.
		this.listView.mChoiceActionMode = null;
		this.listView.clearChoices();
		this.listView.mDataChanged = true;
		this.listView.rememberSyncState();
		this.listView.requestLayout();
		this.listView.setLongClickable(true);
	}

	@TargetApi(11)
	public final void onItemCheckedStateChanged(ActionMode paramActionMode,
												     int paramInt, long paramLong, boolean paramBoolean) {
		this.listener.onItemCheckedStateChanged(paramActionMode, paramInt,
				paramLong, paramBoolean);
		// Unchecking the last item ends the action mode, which in turn runs onDestroyActionMode.
		if (this.listView.getCheckedItemCount() == 0){
			paramActionMode.finish();
		}
	}

	@TargetApi(11)
	public final boolean onPrepareActionMode(ActionMode paramActionMode,Menu paramMenu) {
		return this.listener.onPrepareActionMode(paramActionMode,paramMenu);
	}

}
