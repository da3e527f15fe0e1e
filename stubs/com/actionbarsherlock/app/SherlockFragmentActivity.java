/*
 * Stand-in for ActionBarSherlock's SherlockFragmentActivity (com.actionbarsherlock.app): a support-v4
 * FragmentActivity whose getSupportActionBar() gives the window's action bar as an ActionBarSherlock ActionBar,
 * or null when the theme has none.
 */
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

public class SherlockFragmentActivity extends FragmentActivity {

	private ActionBar supportActionBar;

	public ActionBar getSupportActionBar() {
		if (supportActionBar == null && getActionBar() != null) {
			supportActionBar = new ActionBar(getActionBar());
		}
		return supportActionBar;
	}
}
