/*
 * Stand-in for the pull-to-refresh library's PullToRefreshScrollView (com.handmark.pulltorefresh.library): a
 * PullToRefreshBase around a ScrollView; the children it is given in XML become the ScrollView's content.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context, attrs);
		// the id in attrs is this view's
		scrollView.setId(View.NO_ID);
		return scrollView;
	}
}
