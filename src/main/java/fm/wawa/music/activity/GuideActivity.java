/*
 * Three-page first-run guide: onCreate inflates one image layout three times, gives each copy its
 * own background and hands them to a pager adapter built with this activity. Only the last page
 * shows its start button, whose click opens the main screen and closes the guide.
 */
package fm.wawa.music.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import fm.wawa.music.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener {
	/**
	 * Set only when the start button is clicked, just before this activity finishes.
	 */
	public static GuideActivity instance = null;
	private ActionBar actionBar;
	private ViewPager pager;
	List<View> pages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar = getActionBar();
		// getActionBar can return null, for example under a theme without an action bar.
		if (actionBar != null)
			actionBar.hide();
		setContentView(R.layout.activity_guide);

		pager = (ViewPager) findViewById(R.id.guidePager);
		pages = new ArrayList<View>();

		LayoutInflater inflater = getLayoutInflater();
		View page1 = inflater.inflate(R.layout.guide_img, null);
		page1.setBackgroundResource(R.drawable.wawa_guide_01);

		View page2 = inflater.inflate(R.layout.guide_img, null);
		page2.setBackgroundResource(R.drawable.wawa_guide_02);

		View page3 = inflater.inflate(R.layout.guide_img, null);
		page3.setBackgroundResource(R.drawable.wawa_guide_03);
		Button startView = (Button) page3.findViewById(R.id.start);

		// Only page three's copy of the start button is made visible and given the click listener.
		startView.setVisibility(View.VISIBLE);

		pages.add(page1);
		pages.add(page2);
		pages.add(page3);

		GuidePagerAdapter adapter = new GuidePagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);

		startView.setOnClickListener(this);

	}



	@Override
	public void onClick(View v) {
		GuideActivity.instance = this;
		startActivity(new Intent(GuideActivity.this, MainActivity.class));
		finish();
	}
}
