/*
 * Stand-in for the SlidingMenu library's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), with the members this
 * app calls: a menu behind the content that a horizontal swipe uncovers (from anywhere with TOUCHMODE_FULLSCREEN,
 * else from the left edge) and a swipe or toggle() covers again, leaving the content's left edge, with its
 * shadow, at the behind width (or the screen width less the behind offset); the menu fades in as it is
 * uncovered; opened and closed listeners.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	/** Width of the left edge a closed menu can be swiped open from, when not TOUCHMODE_FULLSCREEN. */
	private static final int EDGE_DP = 48;

	private final FrameLayout behind;
	private final FrameLayout above;
	private final int touchSlop;
	private Drawable shadowDrawable;
	private int shadowWidth;
	private int behindOffset;
	private int behindWidth = -1;
	private float fadeDegree;
	private boolean fadeEnabled = true;
	private int touchModeAbove;
	private OnOpenedListener onOpenedListener;
	private OnClosedListener onClosedListener;
	private boolean open;
	private boolean dragging;
	private float downX;
	private float downTranslation;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(INVISIBLE);
	}

	/** Puts view above the menu. */
	public void setContent(View view, ViewGroup.LayoutParams params) {
		above.removeAllViews();
		above.addView(view, params);
	}

	/** Puts view behind the content. */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		behindWidth = -1;
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		onOpenedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		onClosedListener = listener;
	}

	/** Opens the menu when closed, closes it when open. */
	public void toggle() {
		slide(!open);
	}

	private int menuWidth() {
		return behindWidth >= 0 ? behindWidth : Math.max(0, getWidth() - behindOffset);
	}

	/** Moves the content to offset, 0 (closed) to menuWidth() (open). */
	private void moveTo(float offset) {
		int width = menuWidth();
		offset = Math.max(0, Math.min(width, offset));
		above.setTranslationX(offset);
		behind.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		float uncovered = width == 0 ? 1f : offset / width;
		behind.setAlpha(fadeEnabled ? 1f - fadeDegree * (1f - uncovered) : 1f);
		invalidate();
	}

	private void slide(boolean toOpen) {
		moveTo(toOpen ? menuWidth() : 0);
		if (toOpen != open) {
			open = toOpen;
			if (open && onOpenedListener != null) {
				onOpenedListener.onOpened();
			} else if (!open && onClosedListener != null) {
				onClosedListener.onClosed();
			}
		}
	}

	private boolean canStartDrag(float x) {
		return open || touchModeAbove == TOUCHMODE_FULLSCREEN
				|| x < EDGE_DP * getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downTranslation = above.getTranslationX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getX() - downX) > touchSlop && canStartDrag(downX)) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downTranslation = above.getTranslationX();
			dragging = false;
			return canStartDrag(downX);
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getX() - downX) > touchSlop && canStartDrag(downX)) {
				dragging = true;
			}
			if (dragging) {
				moveTo(downTranslation + event.getX() - downX);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				moveTo(downTranslation + event.getX() - downX);
				slide(above.getTranslationX() > menuWidth() / 2f);
			}
			return true;
		default:
			return dragging;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = (int) above.getTranslationX();
		if (shadowDrawable != null && shadowWidth > 0 && left > 0) {
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		}
	}
}
