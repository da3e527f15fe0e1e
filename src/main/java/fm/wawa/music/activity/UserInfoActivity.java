/*
 * Shows one user's profile: a pull-to-refresh list of that user's tracks under a header with
 * profile details and counts, or a login prompt when the intent carries no uid. onCreate reads the
 * intent extras, builds the title bar and the list, and starts the list refreshing. The listeners
 * and HTTP callbacks are separate classes built with this activity, and they call back into its
 * package-private members. initHeaderViews must run before showUserInfo, because showUserInfo
 * writes into the views that initHeaderViews looks up. Playback state arrives through EventBus and
 * download changes through an observer, and onDestroy unregisters both.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.TracksAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.util.download.DownloadObserver;
import fm.wawa.music.widget.RefreshListView;

import java.util.List;

public class UserInfoActivity extends BaseActivity {

	RefreshListView userListView;
	TextView titlePlayView;
	
	View headerView, listHeaderView;
	ImageButton payAttentionButton;
	/**
	 * Replaced in onCreate by the "uid" extra, and in onResume by the stored login name when this
	 * page belongs to the logged-in user.
	 */
	String uid = "";
	/**
	 * Decides whether headerView is added to the list, and also which position offset playTrack
	 * subtracts.
	 */
	boolean showHeader;
	private boolean isLoginUser;
	public static int shareCount;

	Handler handler;
	UserInfo userInfo;
	List<Track> tracks;
	/**
	 * Built lazily by playTrack; while it is null, the next play rebuilds it from the adapter.
	 */
	Playlist playlist;
	TracksAdapter tracksAdapter;
	MusicPlayer playerController;
	private DownloadManager downloadManager;
	
	TextView fansNumView, attentionNumView, shareNumView;//粉丝 关注 分享
	LinearLayout attentionLayout, fansLayout, shareLayout;
	
	/**
	 * The *Top views live in the fixed listHeaderView and the others in the scrolling headerView;
	 * showUserInfo writes the same values into both.
	 */
	TextView songListenerNumTop, songListenerNum, songNumTop, songNum;
	ImageView playTypeImg, downloadImg;
	LinearLayout playTypeLayout, playTypeLayoutTop, downloadLayout, downloadLayoutTop;
	TextView songListView, emptyView;
	ImageView headImage;
	TextView nameView, genderView, signatureView,areaView, editView;
	
	Runnable refreshRunnable = new UserInfoRefreshRunnable(this);
	private DownloadObserver downloadObserver = new DownloadChangeObserver(this);

	/**
	 * Returns the same application-wide controller that onCreate caches in playerController.
	 */
	static MusicPlayer getPlayer() {
		return WawaApplication.getInstance().getPlaybackController();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		// Cached for the isPlaying check in initHeaderViews.
		playerController = WawaApplication.getInstance().getPlaybackController();
		
		// Inflated with no parent; it is attached only when an action bar exists, but its click
		// listeners are set either way.
		View titleContent = LayoutInflater.from(this).inflate(R.layout.userinfo_title, null);
		titlePlayView = (TextView) titleContent.findViewById(R.id.title_play);
		titlePlayView.setOnClickListener(clickListener);
		titleContent.findViewById(R.id.title_right).setOnClickListener(clickListener);
		if(getActionBar() != null) {
			getActionBar().setCustomView(titleContent);
			getActionBar().setDisplayShowCustomEnabled(true);
		}

		// The method name must match onMessageNotify exactly, and only PlayerEvent posts reach it;
		// onDestroy undoes this.
		EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);

		uid = getIntent().getStringExtra("uid");
		// This flag is forced to true further down when the uid equals the stored login name, even
		// if the extra was false.
		isLoginUser = getIntent().getBooleanExtra("isLoginUser", false);
		// showHeader defaults to true; only startLoginUserPage turns it off.
		showHeader = getIntent().getBooleanExtra("showHeader", true);
		//没有用户时不显示列表,显示"登录后把音乐装进口袋"
		if(StringUtils.isEmpty(uid)) {
			// With no user, the fixed header and the title play button are hidden and the login
			// prompt is shown in their place.
			findViewById(R.id.listViewHeader).setVisibility(View.GONE);
			titlePlayView.setVisibility(View.GONE);
			
			RelativeLayout loginView = (RelativeLayout) findViewById(R.id.loginView);
			loginView.setVisibility(View.VISIBLE);
			TextView hintView = (TextView) loginView.findViewById(R.id.noContentShowTV);
			hintView.setText("登录后，把音乐装进口袋里");
			findViewById(R.id.noContentShow).setOnClickListener(new LoginClickListener(this));
		} else {
			findViewById(R.id.loginView).setVisibility(View.GONE);
			// 设置是否登陆用户
			if (uid.equals(SharePreferenceUtil.getLoginName(this))) {
				isLoginUser = true;
			}
		}
		
		userListView = (RefreshListView) findViewById(R.id.userListView);
		// Inflated even when showHeader is false, because initHeaderViews still looks up its
		// children.
		headerView = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.userinfo_listview_header2, null);
		listHeaderView = findViewById(R.id.listViewHeader);
		if (showHeader) {
			// The false argument makes the header row unselectable.
			userListView.getRefreshableView().addHeaderView(headerView, null, false);
		}
		userListView.getRefreshableView().setDividerHeight(1);
		userListView.getRefreshableView().setHeaderDividersEnabled(false);
		userListView.setOnRefreshListener(new UserInfoRefreshListener(this));
		userListView.setOnScrollListener(new UserInfoScrollListener(this));
		userListView.setRefreshing();
		
		handler = new Handler();
		downloadManager = WawaApplication.getInstance().getDownloadManager();
		// The same observer instance is deregistered in onDestroy.
		downloadManager.registerDownloadObserver(downloadObserver);
	}
	
	/**
	 * Does nothing until a tracks adapter has been set.
	 */
	protected final void refreshTrackList() {
		if(tracksAdapter != null) {
			tracksAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Requires a non-null uid, since it calls uid.equals. Comparing uid with the stored login name
	 * hides the follow button, keeps the edit link and checks for new followers only on the user's
	 * own page.
	 */
	void initHeaderViews() {
		payAttentionButton = (ImageButton) headerView.findViewById(R.id.payAttentionTo);
		if (uid.equals(SharePreferenceUtil.getLoginName(this))) {
			payAttentionButton.setVisibility(View.GONE);
		}
		emptyView = (TextView) headerView.findViewById(R.id.listEmptyView);
		songListView = (TextView) headerView.findViewById(R.id.userSongList);
		genderView = (TextView) headerView.findViewById(R.id.afterUserName);
		headImage = (ImageView) headerView.findViewById(R.id.userHeadImage);
		nameView = (TextView) headerView.findViewById(R.id.userName);
		signatureView = (TextView) headerView.findViewById(R.id.userSignature);
		areaView = (TextView) headerView.findViewById(R.id.userArea);
		editView = (TextView) headerView.findViewById(R.id.userEdit);
		attentionNumView = (TextView) headerView.findViewById(R.id.userAttentionNum);
		fansNumView = (TextView) headerView.findViewById(R.id.userFansNum);
		shareNumView = (TextView) headerView.findViewById(R.id.userShareNum);
		attentionLayout = (LinearLayout) headerView.findViewById(R.id.attentionLayout);
		fansLayout = (LinearLayout) headerView.findViewById(R.id.fansLayout);
		shareLayout = (LinearLayout) headerView.findViewById(R.id.shareLayout);
		// the fixed top header and the list header share the same song views
		songNumTop = (TextView) listHeaderView.findViewById(R.id.userSongNum);
		songNum = (TextView) headerView.findViewById(R.id.userSongNum);
		songListenerNumTop = (TextView) listHeaderView.findViewById(R.id.userSongListenerNum);
		songListenerNum = (TextView) headerView.findViewById(R.id.userSongListenerNum);
		downloadImg = (ImageView) headerView.findViewById(R.id.downloadImg);
		playTypeImg = (ImageView) headerView.findViewById(R.id.playTypeImg);
		downloadLayoutTop = (LinearLayout) listHeaderView.findViewById(R.id.downloadLayout);
		downloadLayout = (LinearLayout) headerView.findViewById(R.id.downloadLayout);
		playTypeLayoutTop = (LinearLayout) listHeaderView.findViewById(R.id.playTypeLayout);
		playTypeLayout = (LinearLayout) headerView.findViewById(R.id.playTypeLayout);
		attentionLayout.setOnClickListener(clickListener);
		fansLayout.setOnClickListener(clickListener);
		shareLayout.setOnClickListener(clickListener);
		downloadLayoutTop.setOnClickListener(clickListener);
		downloadLayout.setOnClickListener(clickListener);
		playTypeLayoutTop.setOnClickListener(clickListener);
		playTypeLayout.setOnClickListener(clickListener);
		payAttentionButton.setOnClickListener(clickListener);
		if (!uid.equals(SharePreferenceUtil.getLoginName(this))) {
			editView.setVisibility(View.GONE);
		}
		editView.setOnClickListener(profileClickListener);
		headImage.setOnClickListener(profileClickListener);
		findViewById(R.id.loginView).setVisibility(View.GONE);
		if (uid.equals(SharePreferenceUtil.getLoginName(this))) {
			Util.checkHasNewfriend(this, fansNumView);
		}
		// Syncs the button with the current player state, because the PLAYING and STOP events only
		// report later changes.
		if (playerController.isPlaying()) {
			titlePlayView.setSelected(true);
		} else {
			titlePlayView.setSelected(false);
		}
	}

    /**
     * Skips the request for an empty uid; UserInfoActivityCallback handles the reply.
     */
    final void loadUserInfo(final String uid) {
    	if(!StringUtils.isEmpty(uid))
			HttpUtils.getUserInfo(uid, new UserInfoActivityCallback(this));
    }

	void cancelFocusUser(UserInfo user) {
		// Unfollows the page's uid from the logged-in account; the user object is passed only to
		// the callback.
		HttpUtils.cancelFocusFriend(SharePreferenceUtil.getLoginName(this), uid, new UnsubscribeCallback(this, user));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the login user only while the Util flag is set, then clears the flag so later
		// resumes do not reload. Re-reading the login name lets a new login take over the page.
		if (isLoginUser && Util.isRefreshUserinfoActivity(this)) {
			uid = SharePreferenceUtil.getLoginName(this);
			if(!TextUtils.isEmpty(uid)) {
				loadUserInfo(uid);
				Util.setUserinfoActivityTag(this, false);
			}
		}
		// With still no user, the login prompt is shown again.
		if(StringUtils.isEmpty(uid))
			findViewById(R.id.loginView).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Field initializers run during construction, before onCreate, so this listener and the one
	 * below are ready when onCreate and initHeaderViews attach them.
	 */
	public View.OnClickListener profileClickListener = new HeaderClickListener(this);
	
	View.OnClickListener clickListener = new UserInfoActionClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 400 with RESULT_OK reloads the profile by userInfo's id, so userInfo must
		// already be loaded.
		case 400:
			if (RESULT_OK == resultCode) {
				loadUserInfo(userInfo.getId());
			}
			break;
		}
	}
	
	/**
	 * CLEAR_TOP brings an existing instance forward by closing the activities above it. The cast
	 * requires from to be an Activity, or it throws ClassCastException.
	 */
	public static void startWithLoginFlag(Context from, String userId, boolean isLogin) {
		Intent intent = new Intent(from, UserInfoActivity.class);
		intent.putExtra("uid", userId);
		intent.putExtra("isLoginUser", isLogin);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		from.startActivity(intent);
		((Activity) from).overridePendingTransition(R.anim.slide_right_in, 0);
		
	}
	
	/**
	 * Opens the login user's own page without the scrolling header.
	 */
	public static void startLoginUserPage(Context from, String userId) {
		Intent intent = new Intent(from, UserInfoActivity.class);
		intent.putExtra("uid", userId);
		intent.putExtra("isLoginUser", true);
		intent.putExtra("showHeader", false);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		from.startActivity(intent);
		((Activity) from).overridePendingTransition(R.anim.slide_right_in, 0);
	}

	/**
	 * Requires loaded userInfo and initHeaderViews. The area is hidden for the placeholder text or
	 * an empty value. Any gender other than "男", null included, gets the woman icon.
	 */
	void showUserInfo() {
		if (!userInfo.getAddr().equals("无法获取位置信息")
				&& !userInfo.getAddr().equals("") && !userInfo.getAddr().isEmpty()) {
			areaView.setVisibility(View.VISIBLE);
			areaView.setText(userInfo.getAddr());
		} else {
			areaView.setVisibility(View.GONE);
		}
		Util.displayImage(headImage, userInfo.getPimg());
		nameView.setText(userInfo.getName());
		LogUtis.log(userInfo.getName());
		Drawable genderDrawable = "男".equals(userInfo.getGenter())
				? getResources().getDrawable(R.drawable.personal_man)
				: getResources().getDrawable(R.drawable.personal_woman);
		genderView.setCompoundDrawablesWithIntrinsicBounds(null, null, genderDrawable, null);
		signatureView.setText(userInfo.getSign());
		attentionNumView.setText(String.valueOf(userInfo.getGznum()));
		fansNumView.setText(String.valueOf(userInfo.getFsnum()));
		shareNumView.setText(String.valueOf(userInfo.getYqqnum()));
		// A count of 0 or less picks the no-like icon, for example 0 gives ico_like_no_small and 3
		// gives ico_like_small.
		int likeIcon = userInfo.getYscnum() <= 0 ? R.drawable.ico_like_no_small : R.drawable.ico_like_small;
		Drawable likeDrawable = getResources().getDrawable(likeIcon);
		likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
		songNumTop.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
		songNum.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
		songNumTop.setText(String.valueOf(userInfo.getYscnum()));
		songNum.setText(String.valueOf(userInfo.getYscnum()));
		// For example, a gdnum of 12 shows as "12人听过" in both headers.
		songListenerNumTop.setText(String.valueOf(userInfo.getGdnum()) + "人听过");
		songListenerNum.setText(String.valueOf(userInfo.getGdnum()) + "人听过");
	}

	void loadUserTracks(String userId) {
		HttpUtils.getTracksByUser(userId, 1, 100, new UserTracksCallback(this, userId));
	}

	/**
	 * The playlist is built from the adapter on the first play after each load of the list, and
	 * reused until the next load. Every track shares one new Album.
	 */
	void playTrack(int position, boolean openPlayer) {
		if (playlist == null) {
			playlist = new Playlist();
			// Every newly built playlist starts in shuffle mode.
			playlist.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.SHUFFLE);
			playlist.setUser(userInfo);
			playlist.setName(userInfo.getName());
			int count;
			if (tracksAdapter == null) {
				count = 0;
			} else {
				count = tracksAdapter.getCount();
			}
			// With no adapter or no rows, the playlist stays empty, but select is still called
			// below.
			if (count > 0) {
				Album album = new Album();
				for (int i = 0; i < count; i++) {
					Track track = tracksAdapter.getItem(i);
					playlist.addTrack(track, album);
				}
			}
		}
		// list positions are offset by the header rows
		if (showHeader) {
			// For example, with the header shown, position 2 selects index 0; without it, position
			// 1 selects index 0.
			playlist.select(position - 2);
		} else {
			playlist.select(position - 1);
		}
		// The playlist is opened before play so that the selected track is the one that starts.
		WawaApplication.getInstance().getPlaybackController().openPlaylist(playlist);
		WawaApplication.getInstance().getPlaybackController().play();
		if (openPlayer) {
			PlayerActivity.start(this);
		}
	}

	public final void showAvatar() {
		// Requires loaded userInfo for the image path.
		GalleryActivity.start(this, userInfo.getPimg());
    }

	public final void focusUser(UserInfo user) {
		// Follows user's own id, unlike cancelFocusUser, which uses the page's uid.
		HttpUtils.focusFriend(SharePreferenceUtil.getLoginName(this), user.getId(), new SubscribeCallback(this));
	}
	
	@Override
	public void onRightClick(View v) {
		SettingsActivity.launch(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if(downloadManager != null) {
			downloadManager.deregisterDownloadObserver(downloadObserver);
		}
	}

	@Override
	public void onBack(View v) {
		super.onBack(v);
		finish();
	}
	
	/**
	 * Called by EventBus through the name registered in onCreate; events not listed here are
	 * ignored.
	 */
	public void onMessageNotify(PlayerEvent event) {
		switch (event) {
		case PLAYING:
			titlePlayView.setSelected(true);
			break;
		
		case STOP:
			titlePlayView.setSelected(false);
			break;

		case TRACK_CHANGE:
			// Redraws the rows so they reflect the new current track.
			if (tracksAdapter != null) {
				tracksAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
