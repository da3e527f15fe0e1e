/*
 * Hosts a two-page pager, a download list and the user's favourite tracks, driven by a radio group
 * of tabs. A visitor starts on the download page and any other user starts on the favourites page.
 * After that, checking a tab moves the pager to the matching page.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import fm.wawa.music.R;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.util.download.DownloadObserver;

public class DownloadActivity extends BaseActivity implements DownloadObserver {
	RadioGroup tabGroup;
	private String username;
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		username = getIntent().getStringExtra("username");
		viewPager = (ViewPager) this.findViewById(R.id.localMusicViewPager);
		tabGroup = (RadioGroup) findViewById(R.id.localMusicRg);

		// The tab is checked before the listener is attached, so this first choice fires no
		// onCheckedChanged; the page is set directly instead.
		if (Util.isVisitors(this)) {
			tabGroup.check(R.id.cacheSong);
			setupPager();
			viewPager.setCurrentItem(0);
		} else {
			tabGroup.check(R.id.likeSong);
			setupPager();
			viewPager.setCurrentItem(1);
		}

		tabGroup.setOnCheckedChangeListener(new LocalMusicCheckListener());

		setTitleText("我的歌单");

	}

	private void setupPager() {

		Fragment[] fragments = { new DownloadFragment(),
				new UserInfoFavoritesTrackFragment() };
		DownloadPagerAdapter pagerAdapter = new DownloadPagerAdapter(
				DownloadActivity.this, getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		// The limit exceeds the two pages, so neither fragment is torn down while the other is
		// shown.
		viewPager.setOffscreenPageLimit(21);
		viewPager.setOnPageChangeListener(new DownloadPageListener(this));

	}

	final class LocalMusicCheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {

			int currentId = 0;

			// likeSong maps to page 1; every other checked id, including cacheSong, maps to page
			// 0.
			switch (checkedId) {
			case R.id.likeSong:
				currentId = 1;
				break;
			default:
				break;
			}
			viewPager.setCurrentItem(currentId);
		}

	}

	@Override
	public void onDownloadChanged(DownloadManager downloadManager) {

	}

}
