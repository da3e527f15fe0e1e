/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListView (com.handmark.pulltorefresh.library): a
 * PullToRefreshBase around a ListView, with the list members this app calls (setAdapter, setOnItemClickListener,
 * setEmptyView, and the obfuscated a(adapter), a(item click listener), a(scroll listener)). As in the library,
 * the loading header is the list's first header row (position 0, not clickable) and the loading footer its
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

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/** setAdapter. */
	public void a(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/** setOnItemClickListener. */
	public void a(AdapterView.OnItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	/** setOnScrollListener. */
	public void a(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	/** Shows emptyView over the list while the adapter is empty. */
	public void setEmptyView(View emptyView) {
		addToRefreshableViewWrapper(emptyView);
		getRefreshableView().setEmptyView(emptyView);
	}
}
