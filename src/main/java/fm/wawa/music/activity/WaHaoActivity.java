/*
 * Builds a three-page swipe screen with a row of tabs and a sliding cursor under them.
 * onCreateView inflates the layout, stretches the cursor to a third of the screen width, and works
 * out the cursor x positions for pages two and three. It binds each tab to a WaHaoTabClickListener
 * carrying its index and gives a WaHaoFragmentAdapter the magazine page, the FM page and a third
 * page chosen by login state. WaHaoPageChangeListener then reads and writes this fragment's
 * package-visible tabs, cursor, currentPage, twoPage and thirdPage directly, so they are all set
 * here before any page change is handled.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.util.Util;

import java.util.ArrayList;

public class WaHaoActivity extends Fragment {
	TextView firstTab;
	TextView secondTab;
	TextView thirdTab;
	ImageView cursor;



	/**
	 * Holds the previous page while WaHaoPageChangeListener picks the cursor's start
	 * offset, and is updated by that listener after each page change.
	 */
	int currentPage = 0;// 当前页卡编号
	int twoPage;// 二页卡的偏移量
	int thirdPage;// 三页卡的偏移量


	private int cursorWidth;// 指针图片的宽度

	private int cursorOffset;// 偏移量



	ViewPager viewPager;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.wahao, null);

		cursor = (ImageView) rootView.findViewById(R.id.cursor);

		// Read before the params are replaced below, so this keeps the width declared in the
		// layout, not the third-of-screen width set afterwards.
		cursorWidth = cursor.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.height = 5;
		params.width = dm.widthPixels/3;
		cursor.setLayoutParams(params);

		// Centers the layout width inside one third of the screen: on a 1080-pixel screen with a
		// 100-pixel cursor, (360 - 100) / 2 = 130.
		cursorOffset = (int) (((screenWidth / 3.0) - cursorWidth) / 2);

		// On a 1080-pixel screen this gives 360 and thirdPage 720; the cast truncates, so 1000
		// pixels gives 333 and 666.
		twoPage = (int) (screenWidth / 3.0);
		thirdPage = twoPage * 2;


		viewPager = (ViewPager) rootView.findViewById(R.id.container);
		viewPager.setOffscreenPageLimit(3);
		firstTab = (TextView) rootView.findViewById(R.id.tab0);
		secondTab = (TextView) rootView.findViewById(R.id.tab1);
		thirdTab = (TextView) rootView.findViewById(R.id.tab2);

		firstTab.setOnClickListener(new WaHaoTabClickListener(this, 0));
		secondTab.setOnClickListener(new WaHaoTabClickListener(this, 1));
		thirdTab.setOnClickListener(new WaHaoTabClickListener(this, 2));


		FragmentManager fragmentManager = getChildFragmentManager();
		ArrayList fragments = new ArrayList();

		Fragment magazineFragment = MagazineFragment.newInstance(savedInstanceState);
		Fragment fmFragment = FMFragment.newInstance();
		Fragment collectionFragment;
		// Visitors get a login prompt in the third slot, signed-in users get their favorites.
		if(!Util.isVisitors(getActivity())){
			collectionFragment = FavoritesFragment.newInstance(savedInstanceState);
		}else{
			collectionFragment = AskToLoginFragment.newInstance(savedInstanceState);

		}

		fragments.add(magazineFragment);
		fragments.add(fmFragment);
		fragments.add(collectionFragment);

		WaHaoFragmentAdapter adapter = new WaHaoFragmentAdapter(this, fragmentManager, fragments);
		viewPager.setAdapter(adapter);

		// 为viewpager注册Change事件
		viewPager.setOnPageChangeListener(new WaHaoPageChangeListener(this));

		// Opens on the middle page. The change listener is registered first, so the move from item
		// 0 reaches onPageSelected, which slides the cursor from 0 to twoPage and colors the tabs.
		viewPager.setCurrentItem(1);

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
