/*
 * Stand-in for the HListView library's HListView (it.sephiroth.android.library.widget): the horizontal list
 * this app puts in its layouts, showing a ListAdapter's items side by side (see AbsHListView).
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class HListView extends AbsHListView {

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mDataSetObserver);
		}
		clearChoices();
		syncScrollX = 0;
		layoutChildren();
		requestLayout();
	}
}
