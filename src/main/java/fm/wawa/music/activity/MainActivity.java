/*
 * Builds the app's main screen: a four-page pager of fragments with a tab row whose underline
 * slides to the selected page, plus a popup menu, play-state and badge updates, and offline
 * start-up handling. onCreate sizes the tab row from the screen width, creates the fragments in a
 * fixed order that the tab indices 0 to 3 rely on, and registers for PlayerEvent messages on the
 * default EventBus, which onDestroy unregisters. Tab clicks go through TabClickListener into the
 * pager, and page changes come back through MainFragmentOnPageChangeListener, which restyles the
 * tabs and animates the underline using currentPage. The options-menu hooks show a PopupWindow
 * whose item clicks reach onClick.
 */
package fm.wawa.music.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.dialog.ConfirmDialog;
import fm.wawa.music.update.VersionManager;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadJob;
import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.widget.CustomBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity  implements View.OnClickListener{
	/**
	 * 导航栏1
	 */
	protected TextView listenTab;
	/**
	 * 导航栏2
	 */
	protected TextView playTab;
	/**
	 * 导航栏3
	 */
	protected TextView circleTab;
	/**
	 * 导航栏4
	 */
	protected TextView myTab;

	/**
	 * 当前页位置
	 */
	private int currentPage = 0;
	/**
	 * 主Pager
	 */
	private ViewPager viewPager;
	/**
	 * 导航栏下划线
	 */
	private ImageView bottomLine;
	/**
	 * 导航栏图片长度
	 */
	private int tabWidth;
	/**
	 * Offset in pixels of the underline under the third tab, cached so the page listener does not
	 * recompute 2 * tabWidth for each animation.
	 */
	private int doubleTabWidth;

	private MainFragmentAdapter pagerAdapter;
	private TextView musicPlayButton;
	private ImageView personCenterIcon;

	/***图片加载配置*/
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.icon_nopic)
			.showImageForEmptyUri(R.drawable.icon_nopic)
			.showImageOnFail(R.drawable.icon_nopic)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new CustomBitmapDisplayer())
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * setFlags replaces any flags already on the intent, so the activity is started with only
	 * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS and stays out of the recent-tasks list.
	 */
	public static void launch(Context c) {
		Intent i = new Intent(c, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		c.startActivity(i);
	}
	/**
	 * Static, so it is shared by every instance and readable from other classes; true only between
	 * onResume and onPause.
	 */
	public static boolean resumed = false;

	/** 
	 * 小菜单PopupWindow
	 */
	private PopupWindow menuPopup;
	/**菜单View*/
	private View menuView;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		listenTab = (TextView)findViewById(R.id.mainListen);
		playTab = (TextView)findViewById(R.id.mainPlay);
		circleTab = (TextView)findViewById(R.id.mainCircle);
		musicPlayButton = (TextView) findViewById(R.id.musicPlay);
		clickListener = new TabClickListener();
		
		listenTab.setOnClickListener(clickListener);
		playTab.setOnClickListener(clickListener);
		circleTab.setOnClickListener(clickListener);
		musicPlayButton.setOnClickListener(clickListener);

		myTab = (TextView)findViewById(R.id.mainMy);
		myTab.setOnClickListener(clickListener);
		personCenterIcon = (ImageView) findViewById(R.id.personCenter);
		personCenterIcon.setOnClickListener(clickListener);

		// When an action bar exists it is hidden, so the custom tab row in the layout takes its
		// place.
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			listenTab = (TextView)findViewById(R.id.mainListen);
			playTab = (TextView)findViewById(R.id.mainPlay);
			circleTab = (TextView)findViewById(R.id.mainCircle);
			musicPlayButton = (TextView) findViewById(R.id.musicPlay);
			clickListener = new TabClickListener();
			listenTab.setOnClickListener(clickListener);
			playTab.setOnClickListener(clickListener);
			circleTab.setOnClickListener(clickListener);
			musicPlayButton.setOnClickListener(clickListener);
			
			personCenterIcon = (ImageView) findViewById(R.id.personCenter);
			personCenterIcon.setOnClickListener(clickListener);
			actionBar.hide();
		}

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		bottomLine = (ImageView)findViewById(R.id.iv_bottom_line);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int screenWidth = displayMetrics.widthPixels;
		// The tab row is 60% of the screen width; for a 1080 px wide screen it is 648 px.
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * 0.6), LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams cursorParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The underline is 5 px high and as wide as one tab.
		cursorParams.height = 5;
		cursorParams.width = (int) (screenWidth*0.6/4.0);

		bottomLine.setLayoutParams(cursorParams);
		// One tab's share of the row: for 1080 px, (int)(1080 * 0.6 / 4.0) = 162, so
		// doubleTabWidth is 324 and the fourth tab starts at 486. The page listener uses these as
		// underline offsets.
		tabWidth = (int)(screenWidth*0.6/4.0);
		doubleTabWidth = 2*tabWidth;

		viewPager = (ViewPager)findViewById(R.id.viewpager);
		// A limit of 4 on a four-page pager keeps every page alive, so switching tabs never
		// rebuilds a fragment.
		viewPager.setOffscreenPageLimit(4);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		WaPlayFragments waPlayFragments = new WaPlayFragments();

		FMFragment fragment = FMFragment.newInstance();

		MusicCircleFragment musicCircleFragment = new MusicCircleFragment();

		UserInfoFragment userInfoFragment = UserInfoFragment.newInstance(SharePreferenceUtil.getLoginName(this));

		// Insertion order fixes the page index of each fragment, and TabClickListener and
		// onPageSelected hard-code those indices; reordering here needs matching changes there.
		fragmentList.add(fragment);
		fragmentList.add(waPlayFragments);
		fragmentList.add(musicCircleFragment);
		fragmentList.add(userInfoFragment);

		pagerAdapter = new MainFragmentAdapter(getSupportFragmentManager(),fragmentList);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MainFragmentOnPageChangeListener());
		viewPager.setCurrentItem(0);
			
		listenTab.setSelected(true);
		
		// Registers onMessageNotify by name as the handler for PlayerEvent posts; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this,"onMessageNotify",PlayerEvent.class);
		
		//自动检查版本更新(与用户手动检查的信息显示区分开来)
		VersionManager.isShowResult = false;
		VersionManager.startService(this);
		
		// When this check returns false, playback is switched to a playlist of completed downloads
		// before the dialog is set up, so anything played next comes from local files.
		if (!com.sina.weibo.sdk.d.c.a(this)) {
			//开启 offline 
			final Playlist offlinePlaylist = buildOfflinePlaylist();
			WawaApplication.getInstance().getPlaybackController().setPlaylist(offlinePlaylist);
			final ConfirmDialog confirmDialog = ConfirmDialog.create(this);
			confirmDialog.setTitleText("提示");
			confirmDialog.showNetworkError();
			confirmDialog.setConfirmButton("确定", new MainPlayClickListener(this, confirmDialog));
			confirmDialog.setCancelButton("取消", new MainDismissClickListener(this, confirmDialog));
		}
	}
		
	/**
	 * Wraps each completed download's track in one shared, empty Album. With a null or empty
	 * download list the result is an empty playlist that still carries the offline name.
	 */
	private static Playlist buildOfflinePlaylist() {
		Playlist offlinePlaylist = new Playlist();
		List<DownloadJob> completedJobs = WawaApplication.getInstance().getDownloadManager().getCompletedDownloads();
		if (completedJobs != null && completedJobs.size() > 0) {
			final Album offlineAlbum = new Album();
			for (DownloadJob job : completedJobs) {
				offlinePlaylist.addTrack(job.getPlaylistEntry().getTrack(), offlineAlbum);
			}
		}
		offlinePlaylist.setName("离线");
		return offlinePlaylist;
	}
	
	/**
	 * Starts the same version check as onCreate but with isShowResult set to true, so the outcome
	 * of a manual check is shown.
	 */
	public void update(View v){
		VersionManager.isShowResult = true;
		VersionManager.startService(this);
	}
	
	/**
	 * Handles clicks on the popup items only; showMenuPopup sets this activity as their listener
	 * and creates menuPopup, so menuPopup is set before any click arrives. Visitors are sent to
	 * login instead of the user-center or friends screens.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.menuUserCenter:
				if(Util.isVisitors(this)){
					Util.startLogin(this);
				}else{
					UserInfoActivity.startWithLoginFlag(this, SharePreferenceUtil.getLoginName(this), true);
				}
				break;
			case R.id.menuFriends:
				if(Util.isVisitors(this)){
					Util.startLogin(this);
				}else{
					FriendsActivity.start(this);
				}
				
				break;
			case R.id.menuSetting:
	            SettingsActivity.launch(this);
				break;
		}

		// The popup is closed after any item is handled so it does not stay over the screen it
		// opened.
		if (menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
	}

	/**消息盒子协议*/
	public void onMessageNotify(PlayerEvent event) {
		// Tip events re-run the badge checks for the circle tab or the person icon; STOP and
		// PLAYING toggle the play button's selected state. Other event values are ignored.
		switch (event) {
		case OPEN_TIPS:
		case CLOSE_TIPS:
			Util.checkMessageBox(MainActivity.this, circleTab);
			break;
		case FRIEND_OPEN_TIPS:
		case FRIEND_CLOSE_TIPS:
			Util.checkHasNewfriend(MainActivity.this, personCenterIcon);
			break;
		case SHARE_OPEN_TIPS:
		case SHARE_CLOSE_TIPS:
			Util.checkMessageBox(MainActivity.this, circleTab);
			break;
		case STOP:
			musicPlayButton.setSelected(false);
			break;
		case PLAYING:
			musicPlayButton.setSelected(true);
			break;
		}
	}
    
	/*一键随机播放*/
	public void randomPlay(View v){
		// If the playback controller is null nothing happens.
		MusicPlayer controller = WawaApplication.getInstance().getPlaybackController();
        if(controller != null){
        	Playlist curPlaylist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
        	Playlist randomPlaylist = WawaApplication.getInstance().getQueuedPlaylist();
        	if(randomPlaylist != null){
        		// Compares playlist references: tapping while the queued random list is already
        		// the current playing list pauses it; in every other case the queued list is
        		// loaded and played.
        		if(controller.isPlaying() && randomPlaylist == curPlaylist){
        			controller.pause();
        		}else{
        			controller.setPlaylist(WawaApplication.getInstance().getQueuedPlaylist());
        			controller.play();
        		}
        	}else{
        		// With no queued random list the user is told to pull down to refresh it.
        		Util.toastMessage(this, "随机音乐单无法获取，请下拉刷新重新获取");
        	}
        }
        
    }
	
    /**下载所有*/
	public void downloadAll(View v){
		// Queues every entry of the current playlist for download, one call per entry.
		DownloadManager downloadManager = WawaApplication.getInstance().getDownloadManager();
        PlaylistEntry[] entries = WawaApplication.getInstance().getPlaybackController().getPlaylist().getAllTracks();
        for(PlaylistEntry entry : entries){
        	downloadManager.download(entry);
        }
	}
	
	@Override
	public void onAttachedToWindow() {
	}	
    
	@Override
	public void onDestroy() {
		// The one-run tag is written before the superclass teardown, and the EventBus registration
		// is removed after it.
		SharePreferenceUtil.setOnerunTag(this);
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onResume() {
		resumed = true;
		super.onResume();
		// Badges are refreshed on each resume because messages and friend requests may have
		// changed while the activity was hidden.
		Util.checkMessageBox(MainActivity.this, circleTab);
		Util.checkHasNewfriend(MainActivity.this, personCenterIcon);
		// The person icon is selected for logged-in users and unselected for visitors.
		personCenterIcon.setSelected(Util.isVisitors(MainActivity.this)? false 
				: true);
	}
	
	@Override
	public void onPause() {
		resumed = false;
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items still lets the menu open, which triggers onMenuOpened and
		// the custom popup.
		return true;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Opening the options menu shows the custom popup in its place.
		if (featureId == Window.FEATURE_OPTIONS_PANEL) {
			showMenuPopup();
		}
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Selecting an item from the options panel also opens the custom popup.
		if (featureId == Window.FEATURE_OPTIONS_PANEL) {
			showMenuPopup();
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back moves the task to the background instead of finishing,
		// so this activity and its pages survive.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Returning true consumes the key-down so the superclass never sees Back.
			moveTaskToBack(true);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * 菜单PopupWindow
	 */
	private void showMenuPopup() {
		// 加载popupwindow的布局文件
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// Each call inflates a new menu view and builds a new PopupWindow, so menuView and
		// menuPopup refer to the last one shown.
		menuView = layoutInflater.inflate(R.layout.menus_popub, null);
		
		TextView tvMenuUserCenter = (TextView) menuView.findViewById(R.id.menuUserCenter);
		//menuUserCenter的popwin菜单
		if(Util.isVisitors(this)){
			// Visitors see a login label on the user-center item instead of its layout text.
			tvMenuUserCenter.setText("登录乐享");
		}
		tvMenuUserCenter.setOnClickListener(this);
		
		//menuFriends的popwin菜单
		TextView tvMenuFriends = (TextView) menuView.findViewById(R.id.menuFriends);
		tvMenuFriends.setOnClickListener(this);
		
		//menuSetting的popwin菜单
		TextView tvMenuSetting = (TextView) menuView.findViewById(R.id.menuSetting);
		tvMenuSetting.setOnClickListener(this);
						
		menuPopup = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// 需要设置一下此参数，点击外边可消失
		menuPopup.setFocusable(true);
		// 设置点击menu以外其他地方以及返回键退出
		menuPopup.setOutsideTouchable(true);
		// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
		menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_background));
		// 刷新状态
		menuPopup.update();
		menuPopup.setOnDismissListener(new MainDismissListener(this));

		if (!menuPopup.isShowing()) {
			// The popup appears below the person icon, shifted 80 px right and 10 px down, and the
			// user-center item gets the new-friend badge check.
			menuPopup.showAsDropDown(personCenterIcon, 80, 10);
			Util.checkHasNewfriend(MainActivity.this, menuView.findViewById(R.id.menuUserCenter));
		} else {
			menuPopup.dismiss();
		}
	}
	
	/**
	 * 导航栏点击事件
	 */
	private TabClickListener clickListener;
	/**
	 * 导航栏点击事件监听
	 */
	final class TabClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			// Tabs map to pager indices 0 to 3 in the order built in onCreate; the person icon and
			// play button open other activities instead of changing pages.
			if (v == listenTab) {
				viewPager.setCurrentItem(0);
			} else if (v == playTab) {
				viewPager.setCurrentItem(1);
			} else if (v == circleTab) {
				viewPager.setCurrentItem(2);
			} else if (v == myTab) {
				viewPager.setCurrentItem(3);
			} else if (v == personCenterIcon) {
				UserInfoActivity.startWithLoginFlag(MainActivity.this, SharePreferenceUtil.getLoginName(MainActivity.this), true);
			} else if (v == musicPlayButton) {
				PlayerActivity.start(MainActivity.this);
			}
		}
	};

	/**
	 * Pager
	 */
	public class MainFragmentOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		/**
		 * 点击导航栏变换bottomLine
		 */
		@Override
		public void onPageSelected(int position) {
			// The underline animation runs from the offset of currentPage, the page being left, to
			// the offset of the new page. Example with tabWidth 162: going from page 2 to page 0
			// translates from 324 to 0. If position equals currentPage no branch matches and no
			// animation starts.
			Animation animation = null;
			switch (position) {
			case 0:
				if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, 0, 0, 0);
				} else if (currentPage == 2) {
					animation = new TranslateAnimation(doubleTabWidth, 0, 0, 0);
				} else if (currentPage == 3) {
					animation = new TranslateAnimation(3 * tabWidth, 0, 0, 0);
				}
				playTab.setSelected(false);
				listenTab.setSelected(true);
				circleTab.setSelected(false);
				myTab.setSelected(false);
				EventBus.getDefault().post(PlayerEvent.MENU_0);
				break;
			case 1:
				if (currentPage == 0) {
					animation = new TranslateAnimation(0, tabWidth, 0, 0);
				} else if (currentPage == 2) {
					animation = new TranslateAnimation(doubleTabWidth, tabWidth,
							0, 0);
				} else if (currentPage == 3) {
					animation = new TranslateAnimation(3 * tabWidth, tabWidth, 0, 0);
				}
				playTab.setSelected(true);
				listenTab.setSelected(false);
				circleTab.setSelected(false);
				myTab.setSelected(false);
				EventBus.getDefault().post(PlayerEvent.MENU_1);
				if (pagerAdapter.getItem(position) != null) {
				}

				break;
			case 2:
				if (currentPage == 0) {
					animation = new TranslateAnimation(0, doubleTabWidth, 0, 0);
				} else if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, doubleTabWidth,
							0, 0);
				} else if (currentPage == 3) {
					animation = new TranslateAnimation(3 * tabWidth, doubleTabWidth, 0, 0);
				}
				playTab.setSelected(false);
				listenTab.setSelected(false);
				circleTab.setSelected(true);
				myTab.setSelected(false);
				EventBus.getDefault().post(PlayerEvent.MENU_1);
				break;
			case 3:
				if (currentPage == 0) {
					animation = new TranslateAnimation(0, 3*tabWidth, 0, 0);
				} else if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, 3*tabWidth,
							0, 0);
				} else if (currentPage == 2) {
					animation = new TranslateAnimation(2*tabWidth, 3*tabWidth, 0, 0);
				}
				playTab.setSelected(false);
				listenTab.setSelected(false);
				circleTab.setSelected(false);
				myTab.setSelected(true);
				EventBus.getDefault().post(PlayerEvent.MENU_1);
				break;
			}
			// Must be updated after the switch, because each case reads currentPage as the page
			// being left.
			currentPage =position;

			if(animation != null){
				// Fill-after keeps the underline at the end offset; without it the line would jump
				// back to the first tab after 300 ms.
				animation.setFillAfter(true);
				animation.setDuration(300);
				bottomLine.startAnimation(animation);
			}
		}
	}

	/**
	 * Fragment适配器
	 */
	public class MainFragmentAdapter extends FragmentStatePagerAdapter {
		/**
		 * Holds the fragments built in onCreate; getItem returns these same instances instead of
		 * creating new ones.
		 */
		private ArrayList<Fragment> fragments;

		public MainFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
		  @Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		  
		  @Override
		public Parcelable saveState() {
			return super.saveState();
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			super.restoreState(state, loader);
		}
	}
}
