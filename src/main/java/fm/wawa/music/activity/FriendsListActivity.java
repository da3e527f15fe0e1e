/*
 * Hosts the focus page (index 0) and the fans page (index 1) in a ViewPager under a custom
 * Sherlock action bar. The action bar holds a back button, two tabs and a dot for each tab.
 * onCreate registers on the default EventBus for MenuEvent through onMessageNotify, which shows
 * the matching dot, and onDestroy unregisters it. A global layout listener on the tab group gets
 * the cursor's layout params so it can place the indicator once sizes are known. Tab clicks, page
 * changes and the back button go to listener classes that hold this activity.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import de.greenrobot.event.EventBus;

import fm.wawa.music.R;
import fm.wawa.music.event.MenuEvent;

import java.util.ArrayList;

public class FriendsListActivity extends SherlockFragmentActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, FriendsListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	private TextView focusTab;
	private TextView fansTab;

	private FansFragment fansFragment;

	private FocusFragment focusFragment;

	ViewPager pager;

	int currentOffset;

	private ImageView fansDot;

	private ImageView focusDot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers by method name, so onMessageNotify must keep that name and its MenuEvent
		// parameter.
		EventBus.getDefault().register(this, "onMessageNotify", MenuEvent.class);

		ActionBar bar = getSupportActionBar();

		// With no action bar, the tabs, back button and dots are left unset.
		if (bar != null) {

			ActionBar.LayoutParams params = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT);
			View tabView = getLayoutInflater().inflate(
					R.layout.actionbar_view_friendlist,
					null);

			bar.setCustomView(tabView, params);
			// The mask limits the change to the custom-view flag, and other display options are
			// kept.
			bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
					ActionBar.DISPLAY_SHOW_CUSTOM);
			bar.setDisplayUseLogoEnabled(false);

			bar.setDisplayHomeAsUpEnabled(false);
			bar.getCustomView().findViewById(R.id.actionbar_tab_back)
					.setOnClickListener(new ActionBarClickListener(this));

			focusTab = (TextView) bar.getCustomView().findViewById(
					R.id.actionbar_tab_focus);
			fansTab = (TextView) bar.getCustomView().findViewById(
					R.id.actionbar_tab_fans);

			TabClickListener listener = new TabClickListener(this);
			focusTab.setOnClickListener(listener);
			fansTab.setOnClickListener(listener);

			fansDot = (ImageView) bar.getCustomView().findViewById(R.id.actionbar_tab_fans_dot);
			focusDot = (ImageView) bar.getCustomView().findViewById(R.id.actionbar_tab_focus_dot);
		}

		// The content view is set after the action bar has been configured.
		setContentView(R.layout.activity_friend_view);

		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (ImageView) findViewById(R.id.cursor);
		// The cast needs the cursor to sit directly inside a RelativeLayout.
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator
				.getLayoutParams();

		final RadioGroup tabGroup = (RadioGroup) findViewById(R.id.tab_group);

		TabLayoutListener globalLayoutListener = new TabLayoutListener(this, tabGroup,
				layoutParams);

		// Runs after layout, when the tab group has real widths.
		tabGroup.getViewTreeObserver().addOnGlobalLayoutListener(
				globalLayoutListener);

		ArrayList fragments = new ArrayList();

		// savedInstanceState becomes the fragments' arguments, so on a first launch both get null.
		fansFragment = FansFragment.newInstance(savedInstanceState);
		focusFragment = FocusFragment.newInstance(savedInstanceState);
		// The fans fragment is created first but added second, which makes focus page 0 and fans
		// page 1.
		fragments.add(focusFragment);
		fragments.add(fansFragment);

		FriendsListFragmentAdapter adapter = new FriendsListFragmentAdapter(this,
				getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);

		ViewPager.OnPageChangeListener onPageChangeListener = new PageChangeListener(this);
		pager.setOnPageChangeListener(onPageChangeListener);

		// With only two pages, a limit of 1 keeps the other page alive while one is shown.
		pager.setOffscreenPageLimit(1);
	}

	int tabOffset;

	int tabCenter;

	int indicatorEnd;

	int indicatorStart;

	public void onMessageNotify(MenuEvent event) {
		// Events other than the two friend events are ignored.
		switch (event) {
		case FRIEND_FANS:
			fansDot.setVisibility(View.VISIBLE);
			break;
		case FRIEND_FOCUS:
			focusDot.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here matches the registration in onCreate.
		EventBus.getDefault().unregister(this);
	}

	ImageView indicator;
}
