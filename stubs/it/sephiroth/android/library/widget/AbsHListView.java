/*
 * Stand-in for the HListView library's AbsHListView (it.sephiroth.android.library.widget): a horizontally
 * scrolling row of the adapter's item views (a LinearLayout in a HorizontalScrollView), rebuilt when the data
 * changes, each item view handing its click to the item click listener. It has the members the library's
 * MultiChoiceModeWrapper uses: mChoiceActionMode, mDataChanged, clearChoices, rememberSyncState,
 * getCheckedItemCount.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

	/** The action mode of a multiple choice, or null. */
	public ActionMode mChoiceActionMode;
	/** Set when the item views must be built again from the adapter. */
	public boolean mDataChanged;

	ListAdapter mAdapter;
	final DataSetObserver mDataSetObserver = new AdapterDataSetObserver();
	private final HorizontalScrollView scroller;
	private final LinearLayout items;
	private final SparseBooleanArray checkStates = new SparseBooleanArray();
	int syncScrollX;

	public AbsHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new HorizontalScrollView(context);
		scroller.setHorizontalScrollBarEnabled(false);
		// not focusable, so that a list row holding this list still takes item clicks
		scroller.setFocusable(false);
		items = new LinearLayout(context);
		items.setOrientation(LinearLayout.HORIZONTAL);
		scroller.addView(items, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void clearChoices() {
		checkStates.clear();
	}

	public int getCheckedItemCount() {
		int count = 0;
		for (int i = 0; i < checkStates.size(); i++) {
			if (checkStates.valueAt(i)) {
				count++;
			}
		}
		return count;
	}

	/** Keeps the scroll position for the item views built after a data change. */
	public void rememberSyncState() {
		syncScrollX = scroller.getScrollX();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			layoutChildren();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** Builds one item view per adapter item. */
	void layoutChildren() {
		mDataChanged = false;
		items.removeAllViews();
		if (mAdapter != null) {
			for (int position = 0; position < mAdapter.getCount(); position++) {
				View child = mAdapter.getView(position, null, items);
				child.setOnClickListener(new ItemClickListener(position));
				items.addView(child);
			}
		}
		scroller.scrollTo(syncScrollX, 0);
	}

	private final class ItemClickListener implements View.OnClickListener {
		private final int position;

		ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			performItemClick(view, position, mAdapter.getItemId(position));
		}
	}

	private final class AdapterDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			mDataChanged = true;
			rememberSyncState();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	}
}
