/*
 * Shows a pull-to-refresh list of music shares taken from one of three sources, plus a banner that
 * counts pending messages. onCreate reads the source, user, page and page size from the arguments,
 * and onActivityCreated attaches the adapter over the shares list and starts refreshing.
 * loadShares sends the request for the current source with the shared callback and also fetches
 * user info. MessageManager's stacks tie these together: a non-empty message stack shows the
 * banner, and a non-empty share stack makes onResume reload from page 1. PlayerEvent posts toggle
 * the banner or redraw the rows.
 */
package fm.wawa.music.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.ShareAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Share;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.message.MessageManager;
import fm.wawa.music.message.MessageStack;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("JavascriptInterface")
public class ShareListFragment extends BaseFragment {

	/**
	 * Default page size; the SHARE_LIST_PAGE_SIZE argument can override it.
	 */
	int pageSize = 20;
	int page = 1;
	RefreshListView listView;
	ShareAdapter adapter;

	UserInfo userInfo;
	String loginName;
	int totalCount;

	final static String IS_SHARE = "IS_SHARE";
	public enum ShareSource {
		FROM_USER, FROM_MAIN, FROM_PIAZZA
	}

	boolean reloadPending = false;
	/**
	 * Replaced in onCreate by the mTag argument, which may be null; the code compares it with
	 * UserMusicCircleActivity to choose how the banner and the empty view behave.
	 */
	String tag = "mmmm";
	ShareSource source;
	RelativeLayout emptyContainer;
	LinearLayout emptyLayout;
	TextView noContentText;
	Button noContentButton;

	static ShareListFragment newInstance(Bundle args) {
		ShareListFragment fragment = new ShareListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params on the layout's root are not applied.
		View view = inflater.inflate(R.layout.fragment_share_list, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (RefreshListView) view.findViewById(R.id.list_share);
		emptyContainer = (RelativeLayout) view.findViewById(R.id.includeEmptyLayout2);
		noContentText = (TextView) emptyContainer.findViewById(R.id.noContentShowTV);
		noContentButton = (Button) emptyContainer.findViewById(R.id.noContentShow);
		noContentButton.setOnClickListener(new MessageClickListener());
		notifyView = (LinearLayout)view.findViewById(R.id.messageNotify);
		notifyView.setOnClickListener(new MessageClickListener());
		// Registers the method named onMessageNotify for PlayerEvent; the matching unregister
		// happens in onDestroy.
		EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);
		
		showPendingMessages();
	}

	/**
	 * With a user id and the UserMusicCircleActivity tag, the owner's own page shows a browse hint
	 * plus emptyLayout, while other users' pages show a no-shares text; other tags show blank
	 * text. The login button is hidden in each of these cases, and userInfo must be set for the id
	 * comparison. Without a user id the container always ends visible, because the last call
	 * overrides the ones before it. With a user id and a null tag, nothing changes.
	 */
	static void showEmptyView(ShareListFragment fragment, String userId) {
		if (userId != null && userId.length() > 0) {
			if (fragment.tag != null) {
				if (fragment.tag.equals("UserMusicCircleActivity")) {
					if (userId.equals(fragment.userInfo.getId())) {
						fragment.emptyContainer.setVisibility(View.VISIBLE);
						fragment.noContentButton.setVisibility(View.GONE);
						fragment.noContentText.setText("边听边逛");
						fragment.emptyLayout = (LinearLayout) fragment.emptyContainer.findViewById(R.id.emptyLayout);
						fragment.emptyLayout.setVisibility(View.VISIBLE);
					} else {
						fragment.emptyContainer.setVisibility(View.VISIBLE);
						fragment.noContentButton.setVisibility(View.GONE);
						fragment.noContentText.setText("还没有分享");
					}
				} else {
					fragment.emptyContainer.setVisibility(View.VISIBLE);
					fragment.noContentButton.setVisibility(View.GONE);
					fragment.noContentText.setText("");
				}
			}
		} else {
			if (fragment.tag != null) {
				if (fragment.tag.equals("UserMusicCircleActivity")) {
					fragment.emptyContainer.setVisibility(View.VISIBLE);
					fragment.noContentButton.setVisibility(View.GONE);
					fragment.noContentText.setText("还没有分享");
				}
				fragment.emptyContainer.setVisibility(View.GONE);
			}
			fragment.emptyContainer.setVisibility(View.VISIBLE);
		}
	}

	final void showPendingMessages() {
		if (!MessageManager.getInstance().getMessageStack().empty()) {
			showNewMessageNotify();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			userInfo = (UserInfo)arguments.getSerializable("user");
			shareType = arguments.getInt(IS_SHARE, 0);
			page = arguments.getInt("CURRENT_PAGE", 1);
			pageSize = arguments.getInt("SHARE_LIST_PAGE_SIZE", pageSize);
			// When arguments exist they must carry a valid action name, because valueOf throws for
			// a null or unknown string. So source is null only when no arguments were given, and
			// then the logged-in user and FROM_MAIN are used.
			source = ShareSource.valueOf(arguments.getString("action"));
			tag = arguments.getString("mTag");
			LogUtis.log(tag);
		}

		if (source == null) {
            userInfo = SharePreferenceUtil.getLoginUser(getActivity());
			source = ShareSource.FROM_MAIN;
		}

		if (userInfo != null) {
			loginName = userInfo.getId();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// BOTH allows pulling from the top and from the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new ShareListRefreshListener(this));
		adapter = new ShareAdapter(getActivity());
		adapter.setList(shares);
		adapter.setRefreshView(listView);
		// Replaces the id taken from userInfo in onCreate with the stored login name.
		loginName = SharePreferenceUtil.getLoginName(getActivity());
		listView.setAdapter(adapter);
        // Puts the list into the refreshing state at once, as a user pull would.
        listView.setRefreshing();

		listView.getRefreshableView().setOnItemClickListener(new ShareListItemClickListener(this));
	}

	static void formatSongTitle(ShareListFragment fragment) {
		if (fragment.isAdded()) {
			String.format(fragment.getResources().getString(R.string.my_song_title), fragment.totalCount);
		}
	}

	static void loadShares(ShareListFragment fragment) {
		fragment.showPendingMessages();
		// FROM_USER needs userInfo to be set; FROM_MAIN sends -1 when no one is logged in;
		// FROM_PIAZZA sends only the paging values.
		switch (fragment.source) {
		case FROM_USER:
			HttpUtils.getMusicSharesByUser(fragment.userInfo.getId(), fragment.shareType, fragment.page, fragment.pageSize, fragment.callback);
			break;
		case FROM_MAIN: {
			String currentLoginName = SharePreferenceUtil.getLoginName(fragment.getActivity());
			HttpUtils.getMusicShares(currentLoginName == null ? "-1" : currentLoginName, fragment.shareType, fragment.page, fragment.pageSize,
					fragment.callback);
			break;
		}
		case FROM_PIAZZA:
			HttpUtils.getMusicPiazza(fragment.page, fragment.pageSize, fragment.callback);
			break;
		default:
			break;
		}
		// The user to look up is the shown user if there is one, else the login name; the lookup
		// is skipped when that id is empty.
		String userId;
		if (fragment.userInfo == null) {
			userId = fragment.loginName;
		} else {
			userId = fragment.userInfo.getId();
		}
		if (!StringUtils.isEmpty(userId)) {
			HttpUtils.getUserInfo(userId, new UserInfoCallback(fragment));
		}
	}

	/**
	 * Returns without changes when there is no controller or the playlist is null or empty. It
	 * only sets flags to true, so a track flagged earlier stays flagged. It assumes the playlist
	 * has a selected track.
	 */
	public static void markSelectedTrack(ArrayList<Share> list) {
		MusicPlayer player = WawaApplication.getInstance().getPlaybackController();
		if (player == null) {
			return;
		}
		Playlist playlist = player.getPlaylist();
		if (playlist == null || playlist.size() <= 0) {
			return;
		}
		Track selectedTrack = player.getPlaylist().getSelectedTrack().getTrack();
		for (int i = 0; i < list.size(); i++) {
			Track track = list.get(i).getTrack();
			if (track != null && selectedTrack.getId() == track.getId()) {
				track.setSelected(true);
			}
		}
	}

	public void onMessageNotify(PlayerEvent event) {
		// rb01 is looked up in the host activity, not in the fragment view. Banner changes happen
		// only when Util.isLoginUser accepts loginName, while PLAYING and STOP just redraw the
		// rows.
		View rb01 = getActivity().findViewById(R.id.rb01);
		switch (event) {
		case CLOSE_TIPS:
			if(Util.isLoginUser(getActivity(), loginName)) {
				notifyView.setVisibility(View.GONE);
				Util.checkMessageBox(getActivity(), rb01);
			}
			break;
		case OPEN_TIPS:
			if(Util.isLoginUser(getActivity(), loginName)) {
				showNewMessageNotify();
				Util.checkMessageBox(getActivity(), rb01);
			}
			break;
		case PLAYING:
		case STOP:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	private View notifyView;

	private void showNewMessageNotify() {
		String message = getResources().getString(R.string.music_circle_newmessage_label);
		// The message stack size fills the label; for example, three pending messages give a count
		// of 3. The banner stays hidden on the UserMusicCircleActivity screen.
		String text = String.format(message, MessageManager.getInstance().getMessageStack().size());
		((TextView)notifyView.findViewById(R.id.tv_msg)).setText(text);
		if (tag == null || !tag.equals("UserMusicCircleActivity")) {
			notifyView.setVisibility(View.VISIBLE);
		}
		MessageManager.getInstance().getMessageStack().peekMessage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A non-empty share stack is cleared and the list is reloaded from page 1; clearing the
		// stack keeps the next resume from reloading again.
		MessageStack shareStack = MessageManager.getInstance().getShareStack();
		if (!shareStack.isEmpty()) {
			shareStack.clear();
			reloadPending = true;
			page = 1;
			refreshList();
		}

		// Signed-in users also reload when the music-cycle flag is set, and the flag is then reset
		// so this runs once each time it is set.
		if (!Util.isVisitors(getActivity()) && Util.isRefreshByMusicCycle(getActivity())) {
			refreshList();
			Util.setMusicCycleTag(getActivity(), false);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void refreshList() {
		if (listView != null) {
			listView.setRefreshing();
		}
	}

	/**
	 * 刷新列表
	 */
	public final void refreshIfNotEmpty() {
		// Unlike onResume, this leaves the share stack and the page untouched, so every call
		// refreshes again while the stack is non-empty.
		if (listView != null && !MessageManager.getInstance().getShareStack().isEmpty()) {
			listView.setRefreshing();
		}
	}

	final class MessageClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			switch(v.getId()) {
				case R.id.messageNotify:
					PushMessageActivity.start(getActivity(), PushMessageActivity.Origin.FROM_BOX);
					notifyView.setVisibility(View.GONE);
					// Clearing the share stack here means the next onResume finds it empty and
					// does not reload from page 1.
					MessageStack messageStack = MessageManager.getInstance().getShareStack();
					if (!messageStack.isEmpty()) {
						messageStack.clear();
					}
					break;
				case R.id.noContentShow:
					Util.startLogin(getActivity());
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Set from the IS_SHARE argument, or 0 when it is absent, and sent with every share request
	 * except FROM_PIAZZA.
	 */
	protected Integer shareType =   0;
	/**
	 * Handed to the adapter by setList in onActivityCreated.
	 */
	ArrayList<Share> shares = new ArrayList<Share>();
	/**
	 * Created with the fragment itself at construction and passed to every share request in
	 * loadShares.
	 */
	ICallBack<List<Share>> callback = new ShareListDataCallback(this);
}
