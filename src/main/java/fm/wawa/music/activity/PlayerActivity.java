/*
 * Full-screen player with a three-page pager: the outer pages are web pages keyed by track id and
 * the middle page holds the playback controls. Playback state comes from the application-wide
 * MusicPlayer, and if its playlist is null or empty the screen closes before any view is looked
 * up. Listener classes receive this activity and use its package-private fields, and getViewPager
 * lets the middle page switch pages. When the current playlist carries the FM name and the
 * application reports itself ready, opening the screen starts playback and clears that flag.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.LogUtis;

/**
 * 播放界面
 * 
 */
public class PlayerActivity extends FragmentActivity {
	TextView titleView;

	private ViewPager viewPager;
	private ImageButton listButton;
	private View.OnClickListener listClickListener = new PlayerPlaylistClickListener(this);
	Playlist playlist;
	RadioGroup playRadioGroup;
	CheckBox fmCheckBox;	

	/**
	 * Positions are fixed: indexes 0 and 2 are the notice and advert web pages and index 1 is the
	 * middle page; PlayerMiddleFragment.showTrackPages casts pages[0] and pages[2] by these
	 * positions.
	 */
	final Fragment pages[] = { PlayerFragment.newInstance("http://mp.music.example/index.php/admin/notice/index/id/"),new PlayerMiddleFragment(),
			PlayerFragment.newInstance("http://mp.music.example/index.php/admin/advert/index/id/") };

	private ImageButton showDownButton;
	private CheckBox recommendCBox;

	int screenHeight;

	static MusicPlayer playbackController() {
		return WawaApplication.getInstance().getPlaybackController();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, PlayerActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.player);
		playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		// finish only schedules the close, so the return is what keeps the view setup below from
		// running without a playlist.
		if (null == playlist || playlist.isEmpty()) {
			finish();
			LogUtis.showTast(this,"当前没有歌单，请下拉刷新获取歌单");
			return;
		}

		titleView = (TextView) findViewById(R.id.playerTitle);
		playRadioGroup = (RadioGroup) findViewById(R.id.musicPlayRadio);

		viewPager = (ViewPager) findViewById(R.id.playerViewPager);

		viewPager.setAdapter(new PlayerPagerAdapter(this, getSupportFragmentManager()));

		// Page 1 and the second radio button are selected together so the indicator matches the
		// middle page on entry; an offscreen limit of 3 keeps all three pages in memory while
		// swiping.
		viewPager.setCurrentItem(1);
		playRadioGroup.check(R.id.playRb2);
		viewPager.setOffscreenPageLimit(3);

		viewPager.setOnPageChangeListener(new PlayerPageChangeListener(this));

		listButton = (ImageButton) findViewById(R.id.btn_list);
		listButton.setOnClickListener(listClickListener);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen height in pixels is read once, when the activity is created.
		screenHeight = dm.heightPixels;

		showDownButton = (ImageButton) findViewById(R.id.showDown);
		fmCheckBox = (CheckBox) findViewById(R.id.player_fm);
		recommendCBox = (CheckBox) findViewById(R.id.player_recommend);

		showDownButton.setOnClickListener(new PlayerCloseClickListener(this));

		fmCheckBox.setOnClickListener(new PlayerFmToggleClickListener(this));

		recommendCBox.setOnClickListener(new PlayerMenuClickListener(this));
		Playlist fmList = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		if (null != fmList && "\u6316\u54c7FM".equals(fmList.getName()) && WawaApplication.getInstance().isReady()) {
			WawaApplication.getInstance().getPlaybackController().play();
			// Clearing the ready flag right after play means a second opening of the screen does
			// not restart FM playback until the flag is set again.
			WawaApplication.getInstance().markNotReady();
			LogUtis.showTast(this, "正在播放-FM");
		}		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key, so no options menu opens.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onBack(View view) {
		finish();
		overridePendingTransition(R.anim.push_bottom_in, 0);
	}

	public void onShare(View v) {
	}

	public final ViewPager getViewPager(){
		return viewPager;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
