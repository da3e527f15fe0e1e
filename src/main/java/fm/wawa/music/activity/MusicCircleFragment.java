/*
 * Hosts a two-page pager of share lists with a matching two-button title group, and opens on a
 * page chosen by whether a login name is stored in preferences. onCreate registers the fragment on
 * the default EventBus for PlayerEvent under the method name onMessageNotify, and onDestroy
 * unregisters it, so the two calls must stay paired. The tab, page-change, adapter and
 * person-button listeners are separate classes that receive this fragment and reach its views and
 * the fragments array through package-private fields.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.greenrobot.event.EventBus;
import fm.wawa.music.R;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.util.SharePreferenceUtil;

public class MusicCircleFragment extends BaseFragment {

	ViewPager viewPager;
	RadioGroup titleGroup;
	private ImageButton personButton;
	private RadioButton firstRadio, secondRadio;

	private View.OnClickListener tabClickListener = new MusicCircleTabClickListener(this);

	/**
	 * Filled by setupPager just before the adapter is created, so each adapter sees a fresh pair:
	 * index 0 is a default ShareListFragment and index 1 is built from the FROM_PIAZZA arguments.
	 */
	ShareListFragment fragments[];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_music_circle, null);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		personButton = (ImageButton) view.findViewById(R.id.musicPerson);
		viewPager = (ViewPager) view.findViewById(R.id.musicViewPager);
		titleGroup = (RadioGroup) view.findViewById(R.id.rgTitles);
		firstRadio = (RadioButton) view.findViewById(R.id.rb01);
		secondRadio = (RadioButton) view.findViewById(R.id.rb02);

		firstRadio.setOnClickListener(tabClickListener);
		secondRadio.setOnClickListener(tabClickListener);

		// With no stored login name the second tab and page 1 are selected, otherwise the first
		// tab and page 0; in both branches setCurrentItem comes after setupPager because the pager
		// has no pages to switch to until its adapter is set.
		String loginName = SharePreferenceUtil.getLoginName(getActivity());
		if (loginName == null) {
			titleGroup.check(R.id.rb02);
			setupPager();
			viewPager.setCurrentItem(1);
		} else {
			titleGroup.check(R.id.rb01);
			setupPager();
			viewPager.setCurrentItem(0);
		}

		personButton.setOnClickListener(new MusicCircleFriendsClickListener(this));

	}

	private void setupPager() {
		Bundle args = new Bundle();
		args.putString("mTag", "noActivity");
		args.putString("action", ShareListFragment.ShareSource.FROM_PIAZZA.name());
		fragments = new ShareListFragment[] { new ShareListFragment(), ShareListFragment.newInstance(args) };

		// The child fragment manager is used because the pages are nested inside this fragment
		// rather than the activity.
		viewPager.setAdapter(new MusicCirclePagerAdapter(this, getChildFragmentManager()));

		viewPager.setOffscreenPageLimit(21);
		viewPager.setOnPageChangeListener(new MusicCirclePageListener(this));

	}

	public void onMessageNotify(PlayerEvent event) {
		switch (event) {
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
