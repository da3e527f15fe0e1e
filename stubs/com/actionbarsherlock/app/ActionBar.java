/*
 * Stand-in for ActionBarSherlock's ActionBar (com.actionbarsherlock.app), with the members this app calls; it
 * passes them to the platform action bar it wraps.
 */
package com.actionbarsherlock.app;

import android.view.View;

/**
 * Unlike ActionBarSherlock's abstract ActionBar, which draws its own bar on older platforms, this
 * stub only forwards each call to the platform bar.
 */
public class ActionBar {

	public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

	public static class LayoutParams extends android.app.ActionBar.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setCustomView(View view, LayoutParams layoutParams) {
		actionBar.setCustomView(view, layoutParams);
	}

	public View getCustomView() {
		return actionBar.getCustomView();
	}

	public void setDisplayOptions(int options, int mask) {
		actionBar.setDisplayOptions(options, mask);
	}

	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		actionBar.setDisplayHomeAsUpEnabled(enabled);
	}

	public void setDisplayShowHomeEnabled(boolean enabled) {
		actionBar.setDisplayShowHomeEnabled(enabled);
	}

	public void setDisplayUseLogoEnabled(boolean enabled) {
		actionBar.setDisplayUseLogoEnabled(enabled);
	}

	public void setDisplayShowCustomEnabled(boolean enabled) {
		actionBar.setDisplayShowCustomEnabled(enabled);
	}
}
