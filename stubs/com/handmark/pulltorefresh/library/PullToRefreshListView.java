/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListView (com.handmark.pulltorefresh.library): a
 * PullToRefreshBase around a ListView, with the list members this app calls (setAdapter, setOnItemClickListener,
 * setOnScrollListener, setEmptyView). As in the library, the loading header is the list's first header row (position 0, not clickable) and the loading footer its
 * first footer row.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	void addLoadingLayouts(View header, View footer) {
		// in frames, so that a hidden header or footer takes no height in the list
		FrameLayout headerFrame = new FrameLayout(getContext());
		headerFrame.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getRefreshableView().addHeaderView(headerFrame, null, false);
		FrameLayout footerFrame = new FrameLayout(getContext());
		footerFrame.addView(footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getRefreshableView().addFooterView(footerFrame, null, false);
	}

	/**
	 * As in the library: the list shows its start when the row at the top is the first or second (the hidden loading
	 * header above it takes no height) and lies wholly in view; an empty list shows both ends.
	 */
	@Override
	boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		if (list.getAdapter() == null || list.getAdapter().isEmpty()) {
			return true;
		}
		View first = list.getChildAt(0);
		return list.getFirstVisiblePosition() <= 1 && first != null && first.getTop() >= 0;
	}

	/** The list shows its end when the last or next-to-last row (above the hidden footer) lies wholly in view. */
	@Override
	boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		if (list.getAdapter() == null || list.getAdapter().isEmpty()) {
			return true;
		}
		int last = list.getLastVisiblePosition();
		View lastChild = list.getChildAt(last - list.getFirstVisiblePosition());
		return last >= list.getCount() - 2 && lastChild != null && lastChild.getBottom() <= list.getHeight();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	/** Shows emptyView over the list while the adapter is empty. */
	public void setEmptyView(View emptyView) {
		addToRefreshableViewWrapper(emptyView);
		getRefreshableView().setEmptyView(emptyView);
	}
}
