/*
 * Shows a four-page swipeable welcome guide and closes itself when onStart runs. The pages are
 * inflated once in onCreate and kept in a list. The inner adapter adds pages to the pager and
 * removes them by position, and the page listener reacts to nothing.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import fm.wawa.music.R;

import java.util.ArrayList;

public class WelcomeActivity extends Activity {

	private ViewPager viewPager;
	private ArrayList<View> pages;
	private Button startButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The no-title feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Pages are inflated without a parent so the adapter can attach them to the pager itself.
		View view1 = inflater.inflate(R.layout.item01, null);
		View view2 = inflater.inflate(R.layout.item02, null);
		View view3 = inflater.inflate(R.layout.item03, null);
		View view4 = inflater.inflate(R.layout.item04, null);

		pages = new ArrayList<View>();
		pages.add(view1);
		pages.add(view2);
		pages.add(view3);
		pages.add(view4);

		// The start button lives in the last page, so it is found through view4 rather than the
		// activity layout.
		startButton = (Button) view4.findViewById(R.id.btn_start);
		startButton.setText("确定");

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new WelcomePagerAdapter());
		viewPager.setOnPageChangeListener(new WelcomePageListener());
	}

	/**
	 * Takes a View to fit the click callback signature, and simply finishes the activity.
	 */
	public void onStart(View view) {
		finish();
	}

	final class WelcomePagerAdapter  extends PagerAdapter {

		@Override
		public final int getCount()
		{
			return pages.size();
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public final int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}

		@Override
		public final void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(pages.get(position));
		}

		@Override
		public final Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public final void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		@Override
		public final Parcelable saveState()
		{
			// No pager state is saved, and restoreState ignores anything given to it.
			return null;
		}

		@Override
		public final void startUpdate(View view)
		{
		}

		@Override
		public final void finishUpdate(View view)
		{
		}

	}

	final class WelcomePageListener implements ViewPager.OnPageChangeListener {

		@Override
		public final void onPageScrollStateChanged(int state)
		{
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public final void onPageSelected(int position)
		{
		}

	}
}
