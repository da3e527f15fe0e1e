/*
 * Base for screens with a sliding left menu and a custom action bar. onCreate adds the activity to
 * WawaApplication's list, then sets the menu as the behind view. If an action bar exists, it
 * inflates the custom bar, wires the menu button and open/close listeners, and sizes the menu.
 * onDestroy removes the activity from the list. Every onResume calls the subclass's refreshData,
 * including the first one after creation.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.actionbarsherlock.app.ActionBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;

public abstract class MainParentActivity extends SlidingFragmentActivity implements
		View.OnClickListener {

	/**
	 * Looked up only inside the action-bar branch, so it stays null when getSupportActionBar
	 * returns null.
	 */
	protected TextView titleView;

	/**
	 * Empty so subclasses can override it to handle clicks.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        WawaApplication.getInstance().addActivity(this);

		setBehindContentView(R.layout.leftmenu);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT);
			View actionBarLayout = getLayoutInflater().inflate(
					R.layout.actionbar_layout, null);
			actionBar.setCustomView(actionBarLayout, layoutParams);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
					ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			View leftButton = actionBar.getCustomView().findViewById(
					R.id.menu_left_button);
			leftButton.setOnClickListener(new MenuButtonClickListener(this));
			titleView = (TextView) findViewById(R.id.titleView);
			SlidingMenu sm = getSlidingMenu();
			sm.setShadowWidthRes(R.dimen.shadow_width);
			sm.setShadowDrawable(R.drawable.shadow);
			sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
			sm.setFadeDegree(0.35f);
			sm.setFadeEnabled(false);
			sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			sm.setOnClosedListener(new MenuClosedListener(this));
			sm.setOnOpenedListener(new MenuOpenedListener(this));
			sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			// The division runs first, so widths are truncated to whole hundreds. A width of 1080
			// gives 1080/100 = 10, then 10*81 = 810, and a width of 1079 also gives 810.
			sm.setBehindWidth(this.getWindowManager().getDefaultDisplay()
					.getWidth()
					/ 100 * 81);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        WawaApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		refreshData();
	}

    /**
     * Called from every onResume, so subclasses should expect it to run repeatedly.
     */
    protected abstract void refreshData();
}
