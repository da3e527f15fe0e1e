/*
 * Shows a user's profile page: header stats, follow and edit controls, and a pull-to-refresh list
 * of that user's tracks, which can be played as a shuffled playlist. newInstance stores the user
 * id and whether it matches the login name. onCreate reads them, and onViewCreated then either
 * shows a login prompt or prepares the list and its headers. initHeaderViews binds the header
 * widgets, and showUserInfo fills them from the fetched UserInfo. The many package-visible fields
 * are shared with the listener and callback classes that receive this fragment, and player-event
 * and download subscriptions last until onDestroy.
 */
package fm.wawa.music.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * @ClassName: UserInfoFragment
 * @Description: 用户信息
 * 
 */
public class UserInfoFragment extends BaseFragment {

	/**
	 * Static, so one counter is shared by every instance and outlives any single fragment.
	 */
	public static int shareCount = 0;

	// 没有内容显示
	TextView listEmptyView;
	// 数据展示listview
	RefreshListView listView;

	TracksAdapter tracksAdapter;
	/**
	 * Filled by the user-info request; showUserInfo, playTrack and openAvatar read it directly, so
	 * it must be set before they run.
	 */
	UserInfo userInfo;
	/**
	 * Built by the first playTrack call and reused while non-null.
	 */
	Playlist playlist;
	List<Track> tracks;
	/**
	 * Replaced by the "uid" argument in onCreate; an empty value means there is no user, and the
	 * login prompt is shown instead.
	 */
	String userId = "";
	// 是否为当前登录用户,默认为false
	private boolean isSelf;
	Handler handler;
	Runnable reloadTask = new FragmentRefreshTask(this);

	// 统计
	TextView songNumTop;
	// 听友
	TextView fansNumView;
	// 关注
	TextView attentionNumView;
	// 分享
	TextView shareNumView;

	// 关注按钮
	ImageButton payAttentionButton;
	TextView userEdit;

	// 上面播放按钮显示
	LinearLayout playTypeLayoutTop;
	ImageView playTypeImage;

	// 上面下载
	LinearLayout downloadLayoutTop;
	ImageView downloadImage;

	/**
	 * Header row added inside the list; it is one of the two header positions that playTrack
	 * subtracts.
	 */
	View headerView;
	/**
	 * Header in the fragment layout outside the list; the fields named Top are bound from it, the
	 * others from headerView.
	 */
	View mainListHeader;

	LinearLayout shareLayout, attentionLayout, fansLayout;

	TextView songListenerNumTop;

	TextView userName, userNameAfter, userSignature, userArea;
	TextView songNum, songListenerNum;

	TextView userSongList;

	LinearLayout playTypeLayout, downloadLayout;
	private DownloadObserver downloadObserver = new UserInfoFragmentDownloadObserver(
			this);
	private DownloadManager downloadManager;
	ImageView headImage;

	/**
	 * Used by the edit label and the avatar image.
	 */
	public View.OnClickListener userClickListener = new UserInfoClickListener(
			this);
	/**
	 * Shared by the stat layouts, both play and download buttons and the follow button; the
	 * listener tells them apart.
	 */
	View.OnClickListener headerClickListener = new UserInfoButtonClickListener(this);

	/**
	 * Static helper returning the application-wide playback controller.
	 */
	static MusicPlayer getPlaybackController() {
		return WawaApplication.getInstance().getPlaybackController();
	}

	/**
	 * isLoginUser is true for the login name's own page, or a visitor's empty one, so onResume
	 * reloads only such a page with the login name.
	 */
	public static UserInfoFragment newInstance(final String uid) {
		Bundle args = new Bundle();
		args.putString("uid", uid);
		args.putBoolean("isLoginUser", StringUtils.isEmpty(uid)
				|| uid.equals(SharePreferenceUtil.getLoginName(WawaApplication.getInstance())));
		UserInfoFragment fragment = new UserInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Inflated without a parent; all setup happens in onViewCreated.
		View view = inflater.inflate(R.layout.userinfo_fragment, null);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 没有用户id时需要登录
		if (StringUtils.isEmpty(userId)) {
			// With no user the fixed top header is hidden, since there is no profile to show.
			view.findViewById(R.id.listViewHeader).setVisibility(View.GONE);

			RelativeLayout loginView = (RelativeLayout) view
					.findViewById(R.id.loginView);
			loginView.setVisibility(View.VISIBLE);
			((TextView) loginView.findViewById(R.id.noContentShowTV))
					.setText("登录后，把音乐装进口袋里");
			// Tapping the prompt is handled by UserInfoLoginClickListener.
			loginView.findViewById(R.id.noContentShow).setOnClickListener(
					new UserInfoLoginClickListener(this));
		} else {
			view.findViewById(R.id.loginView).setVisibility(View.GONE);
			// This only raises isSelf; a true value from the arguments stays true even if the ids
			// differ here.
			if (userId.equals(SharePreferenceUtil.getLoginName(getActivity()))) {
				isSelf = true;
			}
		}
		listView = (RefreshListView) view.findViewById(R.id.userListView);

		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.userinfo_listview_header2, null);
		mainListHeader = view.findViewById(R.id.listViewHeader);

		// Passing null data and isSelectable false keeps the header row from being picked as a
		// track.
		listView.getRefreshableView()
				.addHeaderView(headerView, null, false);

		listView.getRefreshableView().setDividerHeight(1);
		listView.getRefreshableView().setHeaderDividersEnabled(false);
		listView.setOnRefreshListener(new PullUpRefreshListener(this));
		listView.setOnScrollListener(new ScrollToTopListener(this));
		// Shows the refresh indicator at once, before any tracks have been loaded.
		listView.setRefreshing();

		// A no-argument Handler binds to the calling thread's looper, here the main thread.
		handler = new Handler();

		// 注册下载监听
		downloadManager = WawaApplication.getInstance().getDownloadManager();
		// Paired with deregisterDownloadObserver in onDestroy.
		downloadManager.registerDownloadObserver(downloadObserver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WawaApplication.getInstance().getPlaybackController();
		// Registers the onMessageNotify method by name for PlayerEvent; it is undone in onDestroy.
		EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);

		// This runs before onViewCreated, which relies on userId already being set.
		userId = getArguments().getString("uid");
		isSelf = getArguments().getBoolean("isLoginUser", false);

	}

	/**
	 * 刷新列表数据
	 */
	protected final void refreshList() {
		// The adapter stays null until tracks arrive, so calls made before that do nothing.
		if (tracksAdapter != null) {
			tracksAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化列表头部的控件
	 */
	static void initHeaderViews(UserInfoFragment fragment) {
		// Requires onViewCreated to have run, since both headerView and mainListHeader are read;
		// on the user's own page the follow button is hidden.
		fragment.payAttentionButton = (ImageButton) fragment.headerView
				.findViewById(R.id.payAttentionTo);
		if (fragment.userId.equals(SharePreferenceUtil.getLoginName(fragment
				.getActivity()))) {
			fragment.payAttentionButton.setVisibility(View.GONE);
		}
		fragment.listEmptyView = (TextView) fragment.headerView
				.findViewById(R.id.listEmptyView);
		fragment.userSongList = (TextView) fragment.headerView
				.findViewById(R.id.userSongList);
		fragment.userNameAfter = (TextView) fragment.headerView
				.findViewById(R.id.afterUserName);
		fragment.headImage = (ImageView) fragment.headerView
				.findViewById(R.id.userHeadImage);
		fragment.userName = (TextView) fragment.headerView
				.findViewById(R.id.userName);
		fragment.userSignature = (TextView) fragment.headerView
				.findViewById(R.id.userSignature);
		fragment.userArea = (TextView) fragment.headerView
				.findViewById(R.id.userArea);
		fragment.userEdit = (TextView) fragment.headerView
				.findViewById(R.id.userEdit);
		fragment.attentionNumView = (TextView) fragment.headerView
				.findViewById(R.id.userAttentionNum);
		fragment.fansNumView = (TextView) fragment.headerView
				.findViewById(R.id.userFansNum);
		fragment.shareNumView = (TextView) fragment.headerView
				.findViewById(R.id.userShareNum);
		fragment.attentionLayout = (LinearLayout) fragment.headerView
				.findViewById(R.id.attentionLayout);
		fragment.fansLayout = (LinearLayout) fragment.headerView
				.findViewById(R.id.fansLayout);
		fragment.shareLayout = (LinearLayout) fragment.headerView
				.findViewById(R.id.shareLayout);
		// The same ids are looked up in both headers, so each stat and button exists twice and
		// both copies share one listener.
		fragment.songNumTop = (TextView) fragment.mainListHeader
				.findViewById(R.id.userSongNum);
		fragment.songNum = (TextView) fragment.headerView
				.findViewById(R.id.userSongNum);
		fragment.songListenerNumTop = (TextView) fragment.mainListHeader
				.findViewById(R.id.userSongListenerNum);
		fragment.songListenerNum = (TextView) fragment.headerView
				.findViewById(R.id.userSongListenerNum);
		fragment.downloadImage = (ImageView) fragment.headerView
				.findViewById(R.id.downloadImg);
		fragment.playTypeImage = (ImageView) fragment.headerView
				.findViewById(R.id.playTypeImg);
		fragment.downloadLayoutTop = (LinearLayout) fragment.mainListHeader
				.findViewById(R.id.downloadLayout);
		fragment.downloadLayout = (LinearLayout) fragment.headerView
				.findViewById(R.id.downloadLayout);
		fragment.playTypeLayoutTop = (LinearLayout) fragment.mainListHeader
				.findViewById(R.id.playTypeLayout);
		fragment.playTypeLayout = (LinearLayout) fragment.headerView
				.findViewById(R.id.playTypeLayout);
		fragment.attentionLayout.setOnClickListener(fragment.headerClickListener);
		fragment.fansLayout.setOnClickListener(fragment.headerClickListener);
		fragment.shareLayout.setOnClickListener(fragment.headerClickListener);
		fragment.downloadLayoutTop.setOnClickListener(fragment.headerClickListener);
		fragment.downloadLayout.setOnClickListener(fragment.headerClickListener);
		fragment.playTypeLayoutTop.setOnClickListener(fragment.headerClickListener);
		fragment.playTypeLayout.setOnClickListener(fragment.headerClickListener);
		fragment.payAttentionButton
				.setOnClickListener(fragment.headerClickListener);
		// The edit label stays visible only on the login user's own page.
		if (!fragment.userId.equals(SharePreferenceUtil.getLoginName(fragment
				.getActivity()))) {
			fragment.userEdit.setVisibility(View.GONE);
		}
		fragment.userEdit.setOnClickListener(fragment.userClickListener);
		fragment.headImage.setOnClickListener(fragment.userClickListener);
		// The login prompt is found through the activity's window and hidden once a profile header
		// is bound.
		fragment.getActivity().findViewById(R.id.loginView)
				.setVisibility(View.GONE);
		if (SharePreferenceUtil.getLoginName(fragment.getActivity()).equals(
				fragment.userId)) {
			// The new-friend check runs only on the user's own page and is given the fans count
			// view.
			Util.checkHasNewfriend(fragment.getActivity(), fragment.fansNumView);
		}
		fragment.headerView.findViewById(R.id.tvSetting).setOnClickListener(
				new SettingsClickListener(fragment));
	}

	/**
	 * 初始化用户数据
	 * 
	 * @param uid
	 *            用户id
	 */
	final void loadUserInfo(String uid) {
		// A null or empty uid sends no request; the response goes to UserInfoFragmentCallback.
		if (!StringUtils.isEmpty(uid)) {
			HttpUtils.getUserInfo(uid,
					new UserInfoFragmentCallback(this));
		}

	}

	/**
	 * 取消关注
	 */
	static void cancelFocus(UserInfoFragment fragment, UserInfo user) {
		// Unfollows the page's userId on behalf of the login name; the user object goes only to
		// the callback.
		HttpUtils.cancelFocusFriend(
				SharePreferenceUtil.getLoginName(fragment.getActivity()),
				fragment.userId, new SubscriptionCallback(fragment, user));
	}

	@Override
	public void onResume() {
		super.onResume();
		// 检查是否需要刷新当前界面的数据
		if (isSelf && Util.isRefreshUserinfoActivity(getActivity())) {
			// This picks up the current login name, so a page opened with an empty uid finds the
			// user after login.
			userId = SharePreferenceUtil.getLoginName(getActivity());
			if (!TextUtils.isEmpty(userId)) {
				loadUserInfo(userId);
				Util.setUserinfoActivityTag(getActivity(), false);
			}
		}

		// If there is still no user after the check, the login prompt is shown again.
		if (StringUtils.isEmpty(userId)) {
			getActivity().findViewById(R.id.loginView).setVisibility(
					View.VISIBLE);
		}

	}

	/**
	 * 显示用户信息
	 */
	static void showUserInfo(UserInfoFragment fragment) {
		// 没有有效地址时隐藏地区
		if (!fragment.userInfo.getAddr().equals("无法获取位置信息")
				&& !fragment.userInfo.getAddr().equals("")
				&& !fragment.userInfo.getAddr().isEmpty()) {
			fragment.userArea.setVisibility(View.VISIBLE);
			fragment.userArea.setText(fragment.userInfo.getAddr());
		} else {
			fragment.userArea.setVisibility(View.GONE);
		}
		// Loads the avatar from the pimg value.
		Util.displayImage(fragment.headImage, fragment.userInfo.getPimg());
		fragment.userName.setText(fragment.userInfo.getName());
		LogUtis.log(fragment.userInfo.getName());
		// Calling equals on the literal tolerates a null gender. The male value selects the man
		// icon, and any other value, including null, selects the woman icon.
		Drawable genderDrawable = "男".equals(fragment.userInfo.getGenter())
				? fragment.getResources().getDrawable(R.drawable.personal_man)
				: fragment.getResources().getDrawable(R.drawable.personal_woman);
		fragment.userNameAfter.setCompoundDrawablesWithIntrinsicBounds(null,
				null, genderDrawable, null);
		fragment.userSignature.setText(fragment.userInfo.getSign());
		fragment.attentionNumView.setText(String.valueOf(fragment.userInfo.getGznum()));
		fragment.fansNumView.setText(String.valueOf(fragment.userInfo.getFsnum()));
		fragment.shareNumView.setText(String.valueOf(fragment.userInfo.getYqqnum()));
		// A count of zero or below uses the unliked icon, and a positive count uses the liked
		// icon. Both copies get the same count text, e.g. 0 shows the empty icon with "0" and 4
		// shows the filled icon with "4".
		if (fragment.userInfo.getYscnum() <= 0) {
			Drawable likeDrawable = fragment.getResources().getDrawable(
					R.drawable.ico_like_no_small);
			likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(),
					likeDrawable.getMinimumHeight());
			fragment.songNumTop.setCompoundDrawablesWithIntrinsicBounds(
					likeDrawable, null, null, null);
			fragment.songNum.setCompoundDrawablesWithIntrinsicBounds(
					likeDrawable, null, null, null);
			fragment.songNumTop.setText(String.valueOf(fragment.userInfo.getYscnum()));
			fragment.songNum.setText(String.valueOf(fragment.userInfo.getYscnum()));
		} else {
			Drawable likeDrawable = fragment.getResources().getDrawable(
					R.drawable.ico_like_small);
			likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(),
					likeDrawable.getMinimumHeight());
			fragment.songNumTop.setCompoundDrawablesWithIntrinsicBounds(
					likeDrawable, null, null, null);
			fragment.songNum.setCompoundDrawablesWithIntrinsicBounds(
					likeDrawable, null, null, null);
			fragment.songNumTop.setText(String.valueOf(fragment.userInfo.getYscnum()));
			fragment.songNum.setText(String.valueOf(fragment.userInfo.getYscnum()));
		}
		// The count is joined with the listened suffix text, e.g. a gdnum of 12 gives "12"
		// followed by that suffix.
		fragment.songListenerNumTop.setText(fragment.userInfo.getGdnum() + "人听过");
		fragment.songListenerNum.setText(fragment.userInfo.getGdnum() + "人听过");
	}

	/**
	 * 加载用户的歌曲
	 */
	static void loadUserTracks(UserInfoFragment fragment, String uid) {
		// Sends fixed arguments 1 and 100, and the callback also receives uid.
		HttpUtils.getTracksByUser(uid, 1, 100, new UserInfoFragmentTracksCallback(
				fragment, uid));
	}

	/**
	 * 播放列表中的歌曲
	 */
	static void playTrack(UserInfoFragment fragment, int position,
			boolean openPlayer) {
		// The first call builds a shuffle-mode playlist named after the user from the current
		// adapter rows. A null adapter or zero rows gives an empty playlist.
		if (fragment.playlist == null) {
			fragment.playlist = new Playlist();
			fragment.playlist
					.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.SHUFFLE);
			fragment.playlist.setUser(fragment.userInfo);
			fragment.playlist.setName(fragment.userInfo.getName());
			int count;
			if (fragment.tracksAdapter == null) {
				count = 0;
			} else {
				count = fragment.tracksAdapter.getCount();
			}
			if (count > 0) {
				// One Album instance is shared by every added track.
				Album album = new Album();
				for (int index = 0; index < count; index++) {
					Track track = fragment.tracksAdapter.getItem(index);
					fragment.playlist.addTrack(track, album);
				}
			}
		}
		// 列表位置包含两个头部
		fragment.playlist.select(position - 2);
		// Selection happens before the playlist is opened and played, e.g. list position 5 selects
		// track index 3.
		WawaApplication.getInstance().getPlaybackController()
				.openPlaylist(fragment.playlist);
		WawaApplication.getInstance().getPlaybackController().play();
		// Playback starts in either case; openPlayer only adds opening PlayerActivity.
		if (openPlayer) {
			PlayerActivity.start(fragment.getActivity());
		}
	}

	/**
	 * 打开头像大图
	 */
	public final void openAvatar() {
		// Reads userInfo, so the profile must already be loaded.
		GalleryActivity.start(getActivity(), userInfo.getPimg());
	}

	/**
	 * 关注用户
	 * 
	 * @param user
	 *            要关注的用户
	 */
	public final void focusUser(UserInfo user) {
		// Follows user.getId(), whereas cancelFocus uses the page's userId.
		HttpUtils.focusFriend(
				SharePreferenceUtil.getLoginName(getActivity()), user.getId(),
				new UserInfoFragmentSubscribeCallback(this));
	}
 

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registrations from onCreate and onViewCreated; the null check covers a view
		// that was never created.
		EventBus.getDefault().unregister(this);
		if (downloadManager != null) {
			downloadManager.deregisterDownloadObserver(downloadObserver);
		}
	}

	// Event Bus 订阅函数
	public void onMessageNotify(PlayerEvent event) {
		// Only TRACK_CHANGE redraws the rows; every other player event is ignored.
		switch (event) {
		case TRACK_CHANGE:
			if (tracksAdapter != null) {
				tracksAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
