/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh.library), with only the
 * members this app calls: setMode, setOnRefreshListener, getRefreshableView, getLoadingLayoutProxy,
 * setRefreshing and onRefreshComplete.
 * A vertical layout holding a header, the refreshable view and a footer. Pulling the view down past its top
 * (modes PULL_FROM_START, BOTH) refreshes from the start; pulling it up past its end (PULL_FROM_END, BOTH) asks
 * for more. setRefreshing() starts a refresh from the start in code.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which ends of the view may be pulled. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** Called on a pull from either end. */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Two callbacks: one on a pull from the start, one on a pull from the end (load more). */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The pull must travel this many dp, after friction, to start a refresh. */
	private static final int PULL_THRESHOLD_DP = 48;
	private static final float FRICTION = 2f;

	private final T refreshableView;
	private final FrameLayout refreshableViewWrapper;
	final LoadingLayout headerLayout;
	final LoadingLayout footerLayout;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;
	private final int pullThreshold;

	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	/** The end being pulled, or null. */
	private Mode pulling;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		headerLayout = new LoadingLayout(context, true);
		footerLayout = new LoadingLayout(context, false);
		addLoadingLayouts(headerLayout, footerLayout);
	}

	/** Builds the inner view; attrs are the ones this view was inflated with. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Puts the header above and the footer below the refreshable view. */
	void addLoadingLayouts(View header, View footer) {
		super.addView(header, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		super.addView(footer, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Shows view over the refreshable view (an empty view). */
	void addToRefreshableViewWrapper(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		refreshableViewWrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** Children from XML go into the refreshable view (a ScrollView's content). */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!(refreshableView instanceof ViewGroup)) {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
		}
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/** Its setLastUpdatedLabel sets the label of the header and footer. */
	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				headerLayout.setLastUpdatedLabel(label);
				footerLayout.setLastUpdatedLabel(label);
			}
		};
	}

	/** Shows the header and refreshes from the start, as a pull would. */
	public void setRefreshing() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		headerLayout.show(LoadingLayout.REFRESHING);
		// the listener runs once the caller is done setting up, as after the library's scroll to the header
		handler.post(new Runnable() {
			@Override
			public void run() {
				callRefreshListener(Mode.PULL_FROM_START);
			}
		});
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerLayout.hide();
		footerLayout.hide();
	}

	private void callRefreshListener(Mode end) {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (end == Mode.PULL_FROM_START) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	/** Whether the view shows its start, so that a pull down refreshes. */
	boolean isReadyForPullStart() {
		return !refreshableView.canScrollVertically(-1);
	}

	/** Whether the view shows its end, so that a pull up loads more. */
	boolean isReadyForPullEnd() {
		return !refreshableView.canScrollVertically(1);
	}

	/** The end a pull of dy may start from, or null. */
	private Mode pullableEnd(float dy) {
		if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
			return Mode.PULL_FROM_START;
		}
		if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
			return Mode.PULL_FROM_END;
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulling == null && !refreshing) {
				pulling = pullableEnd(event.getY() - downY);
			}
			break;
		default:
			break;
		}
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dy = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// reached only when no child took the touch, e.g. over an empty view
			downY = event.getY();
			pulling = null;
			return !refreshing && mode != Mode.DISABLED;
		case MotionEvent.ACTION_MOVE:
			if (pulling == null && !refreshing) {
				pulling = pullableEnd(dy);
			}
			if (pulling != null) {
				boolean past = Math.abs(dy) / FRICTION >= pullThreshold;
				if (pulling == Mode.PULL_FROM_START) {
					headerLayout.show(past ? LoadingLayout.RELEASE : LoadingLayout.PULL);
				} else {
					footerLayout.show(past ? LoadingLayout.RELEASE : LoadingLayout.PULL);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pulling != null) {
				Mode end = pulling;
				pulling = null;
				if (Math.abs(dy) / FRICTION >= pullThreshold) {
					refreshing = true;
					(end == Mode.PULL_FROM_START ? headerLayout : footerLayout).show(LoadingLayout.REFRESHING);
					callRefreshListener(end);
				} else {
					onRefreshComplete();
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (pulling != null) {
				pulling = null;
				onRefreshComplete();
			}
			return true;
		default:
			return pulling != null;
		}
	}

	/** The header or footer: what the pull does now, and the last-updated label. */
	static final class LoadingLayout extends LinearLayout implements ILoadingLayout {
		static final int PULL = 0;
		static final int RELEASE = 1;
		static final int REFRESHING = 2;

		private final boolean header;
		private final TextView stateText;
		private final TextView lastUpdatedText;

		LoadingLayout(Context context, boolean header) {
			super(context);
			this.header = header;
			setOrientation(VERTICAL);
			int padding = (int) (10 * getResources().getDisplayMetrics().density);
			setPadding(0, padding, 0, padding);
			setGravity(Gravity.CENTER_HORIZONTAL);
			stateText = new TextView(context);
			addView(stateText);
			lastUpdatedText = new TextView(context);
			lastUpdatedText.setVisibility(GONE);
			addView(lastUpdatedText);
			setVisibility(GONE);
		}

		void show(int state) {
			if (state == REFRESHING) {
				stateText.setText(header ? "正在刷新…" : "正在加载…");
			} else if (state == RELEASE) {
				stateText.setText(header ? "松开刷新" : "松开加载更多");
			} else {
				stateText.setText(header ? "下拉刷新" : "上拉加载更多");
			}
			setVisibility(VISIBLE);
		}

		void hide() {
			setVisibility(GONE);
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedText.setText(label);
			lastUpdatedText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
		}
	}
}
