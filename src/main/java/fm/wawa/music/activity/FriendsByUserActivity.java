/*
 * Shows a paged, pull-to-refresh list of users tied to the user passed in the intent: the people
 * that user follows when type is 0, or that user's followers when type is 1. onCreate sets the
 * title, the empty-state views, the list and a player-state subscription, then asks the list to
 * refresh. The pull listener resets or keeps the paging fields that loadFriends turns into each
 * request. users, pageNo, canLoad and refreshing are shared with helper classes built from this
 * activity, and onDestroy drops the subscription taken in onCreate.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.FocusAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.RefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FriendsByUserActivity extends BaseActivity {
	
	RefreshListView friendsList;
	FocusAdapter adapter;
	List<UserBeam> users = new ArrayList<UserBeam>();
	int pageSize = 50;
	/**
	 * When false, loadFriends sends no request and only schedules the end-reached runnable; a
	 * pull-down sets it back to true.
	 */
	boolean canLoad = true;
	boolean refreshing = false;
	int pageNo = 1;
	RelativeLayout emptyLayout;
	Button emptyButton;
	TextView emptyText;
	String loginName;
	int type;//type为0是表示那些人的好友，type为1是表示那些人的关注者(即他的粉丝)
	UserInfo user;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_byuser);
		loginName = SharePreferenceUtil.getLoginName(this);
		type = getIntent().getIntExtra("type", 0);
		// The user extra must be present, since its id is read just below and again on every load.
		user = (UserInfo) getIntent().getSerializableExtra("user");
		showPlayButton();
		// The logged-in user's own lists get first-person titles; otherwise a getGenter() value of
		// "男" picks the male pronoun, and anything else, null included, picks the female one.
		if(Util.isLoginUser(this, user.getId())){
			setTitleText(type == 0 ? "我的关注":"我的粉丝");
		}
		else if(type == 0){
			setTitleText("男".equals(user.getGenter())? "他的关注":"她的关注");
		}
		else{
			setTitleText("男".equals(user.getGenter())? "他的粉丝":"她的粉丝");
		}
		
		emptyLayout = (RelativeLayout) findViewById(R.id.includeEmptyLayout);
		emptyButton = (Button) emptyLayout.findViewById(R.id.noContentShow);
		emptyText = (TextView) emptyLayout.findViewById(R.id.noContentShowTV);
		emptyButton.setOnClickListener(new FriendsByUserClickListener(this));
		
		friendsList = (RefreshListView) findViewById(R.id.list_friends);
		friendsList.setMode(PullToRefreshBase.Mode.BOTH);
		friendsList.getRefreshableView().setHeaderDividersEnabled(false);
		friendsList.getRefreshableView().setDividerHeight(1);
		friendsList.setOnRefreshListener(new PullRefreshListener());
		if(WawaApplication.getInstance().getPlaybackController().isPlaying()){
			setPlaySelected();
		}
		else{
			clearPlaySelected();
		}
		// Subscribes onMessageNotify by name for PlayerEvent; onDestroy must unregister, or the
		// bus keeps holding the finished activity.
		EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);
		adapter = new FocusAdapter(this, users, 1);
		friendsList.setAdapter(adapter);
		friendsList.setOnItemClickListener(new FriendsByUserItemClickListener(this));
		friendsList.autoRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	
	/**
	 * PLAYING selects the play button, STOP clears it, and any other event leaves it unchanged.
	 */
	public void onMessageNotify(PlayerEvent event) {
		switch (event) {
		case PLAYING:
			setPlaySelected();
			break;

		case STOP:
			clearPlaySelected();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 播放按钮点击事件
	 */
	@Override
	public void onRightClick(View view) {
		super.onRightClick(view);
		PlayerActivity.start(this);
	}
	
	final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(FriendsByUserActivity.this, System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// A pull-down is a fresh reload: refreshing on, back to page 1, and canLoad re-enabled
			// so a request goes out even after the end was reached.
			refreshing = true;
			canLoad = true;
			pageNo = 1;
			loadFriends(FriendsByUserActivity.this);
		}

		@Override
		public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull-up keeps pageNo and canLoad, so it requests the current page, or only posts
			// the end-reached runnable when canLoad is false.
			refreshing = false;
			loadFriends(FriendsByUserActivity.this);
		}

	}
	
	
	/**
	 * context must be an Activity, because it is cast for the slide-in transition.
	 */
	public static void start(Context context, UserInfo userInfo, int type) {
		Intent intent = new Intent(context, FriendsByUserActivity.class);
		//type为0是表示那些人的好友，type为1是表示那些人的关注者(即他的粉丝)
		intent.putExtra("type", type);
		intent.putExtra("user", userInfo);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_right_in, 0);
	}

	/**
	 * 列表为空时的提示
	 */
	static void showEmptyHint(FriendsByUserActivity activity) {
		// Only a type 0 list whose user id equals loginName keeps the button, relabelled to add
		// friends; every other case hides it and reports no follows, or no fans for type 1.
		if (activity.type == 0) {
			if (activity.loginName != null) {
				if (activity.loginName.equals(activity.user.getId())) {
					activity.emptyButton.setText("添加好友");
					activity.emptyText.setText("独乐了不如众乐乐");
				} else {
					activity.emptyButton.setVisibility(View.GONE);
					activity.emptyText.setText("还没有关注");
				}
			} else {
				activity.emptyButton.setVisibility(View.GONE);
				activity.emptyText.setText("还没有关注");
			}
		} else {
			activity.emptyButton.setVisibility(View.GONE);
			activity.emptyText.setText("还没有粉丝");
		}
	}

	static void loadFriends(FriendsByUserActivity activity) {
		if (activity.canLoad) {
			String id = activity.user.getId();
			int pageNo = activity.pageNo;
			int pageSize = activity.pageSize;
			int type = activity.type;
			RequestParams params = new RequestParams();
			// type 1 sends the id as juser.id to the fans endpoint and type 0 as userdetail.id to
			// the friends endpoint; any other type sends no id and still uses the friends
			// endpoint.
			if (type == 1) {
				params.put("juser.id", id);
			} else if (type == 0) {
				params.put("userdetail.id", id);
			}
			params.put("pageNo", pageNo);
			params.put("pageSize", pageSize);
			// uuid is the stored login name, read again on each call instead of taken from
			// loginName.
			params.put("uuid", SharePreferenceUtil.getLoginName(activity));
			Type listType = new FriendsByUserListType(activity).getType();
			FriendsByUserResponseHandler handler = new FriendsByUserResponseHandler(activity);
			HttpUtils.get(WawaApplication.getInstance(),
					HttpUtils.getAbsoluteUrl(type == 1 ? "CmsSite/a/sys/user/mfenshilist"
					: "CmsSite/a/sys/user/mfriendlist"), params, handler, listType);
		} else {
			// With nothing left to load, a runnable is posted on the list after a one-second delay
			// instead of sending a request.
			activity.friendsList.postDelayed(new FriendsByUserEndReachedRunnable(activity), 1000L);
		}
	}
}
