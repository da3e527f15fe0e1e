/*
 * Screen for finding friends: a pull-to-refresh user list with a search header that holds
 * contact-upload and sync buttons, plus a WeChat invite sender. Paging state lives in
 * package-private fields (pageNo, pageSize, hasMore, refreshing) that the static helpers read and
 * that the callbacks, each built over this activity, can reach. Pull-down resets paging to page 1
 * and reloads; pull-up asks for the current pageNo. Once hasMore is false, a delayed end-of-list
 * runnable is posted instead of a request.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fm.wawa.music.R;
import fm.wawa.music.adapter.FocusAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.InviteMessage;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.util.AddrssBookUtils;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FriendsActivity extends BaseActivity {
	RefreshListView listView;
	FocusAdapter adapter;
	private Button fromContactButton;
	Button fromWatchButton;
	List<UserBeam> users = new ArrayList<UserBeam>();

	int pageSize = 50;
	boolean hasMore = true;

	boolean refreshing = false;
	int pageNo = 1;

	final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts from page 1 and sets hasMore back to true, so paging can run
			// again after the end was reached.
			refreshing = true;
			hasMore = true;
			pageNo = 1;
			loadFriends(FriendsActivity.this);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up keeps the current pageNo and clears refreshing, which marks this as a
			// load-more request.
			refreshing = false;
			loadFriends(FriendsActivity.this);
		}
	}

	/**
	 * Built during field initialisation, before onCreate runs.
	 */
	ICallBack<Result> callback = new UploadContactsCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		setTitleText("添加好友");
		showPlayButton();

		listView = (RefreshListView) findViewById(R.id.list_friends);

		// BOTH enables pull-down refresh and pull-up paging.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		View searchView = LayoutInflater.from(this).inflate(R.layout.public_listview_search, null);
		// The header is added before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(searchView);
		listView.setOnRefreshListener(new ListRefreshListener());
		fromContactButton = (Button) searchView.findViewById(R.id.btnFromContact);
		fromWatchButton = (Button) searchView.findViewById(R.id.btnFromWatch);
		fromWatchButton.setOnClickListener(new FriendsSyncClickListener(this));
		fromContactButton.setOnClickListener(new ContactsUploadClickListener(this));
		adapter = new FocusAdapter(this, users, 1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FriendsItemClickListener(this));
		// Called last, once the adapter and refresh listener are in place.
		listView.setRefreshing();
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, FriendsActivity.class));
		((Activity) context).overridePendingTransition(R.anim.slide_right_in, 0);
	}

	static void loadAddressBook(FriendsActivity activity) {
		// Reads the address book and hands the result to ContactsUploadCallBack.
		AddrssBookUtils.getAddressBook(activity, new ContactsUploadCallBack(activity));
	}

	static void loadFriends(FriendsActivity activity) {
		if (activity.hasMore) {
			HttpUtils.findUser("", activity.pageNo, activity.pageSize, new FriendsPageCallBack(activity));
		} else {
			// With no more pages, no request is sent; FriendsEndReachedRunnable is posted to the
			// list after 1000 ms instead.
			activity.listView.postDelayed(new FriendsEndReachedRunnable(activity), 1000L);
		}
	}

	static void requestInviteTemplate(FriendsActivity activity) {
		// When c.a returns true, the sync button is disabled; the template request is sent either
		// way.
		if (com.sina.weibo.sdk.d.c.a(activity)) {
			activity.fromWatchButton.setEnabled(false);
		}
		// Requests the template named recomment; the result goes to InviteMessageCallBack.
		HttpUtils.getWechatTemplate("recomment", new InviteMessageCallBack(activity));
	}

	// Shares an invite link with the login name to a WeChat chat
	static void sendWechatInvite(FriendsActivity activity, InviteMessage message) {
		// The API object is created and registered with the app id before any request is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		WXWebpageObject webpage = new WXWebpageObject();
		// String.replace swaps every occurrence of the token userid in the URL for the stored
		// login name.
		webpage.webpageUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_OAUTH_APP_ID&redirect_uri=http%3A%2F%2Fmusic.example%2Fshare%2Finvite.html%3Fuid%3Duserid&response_type=code&scope=snsapi_userinfo&state=music#wechat_redirect"
				.replace("userid", SharePreferenceUtil.getLoginName(activity));
		WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
		mediaMessage.title = message.getTj_title();
		mediaMessage.description = message.getTj_describe();
		// Loads a 50x50 thumbnail synchronously on the calling thread; if that yields null, the
		// bundled icon is used.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(message.getTj_image(), new ImageSize(50, 50));
		byte[] thumb = Util.bmpToByteArray(bitmap == null
				? BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon) : bitmap, false);
		// thumbData is left unset when the conversion produces no bytes.
		if (thumb != null && thumb.length > 0) {
			mediaMessage.thumbData = thumb;
		}
		// The prefix plus the current time in milliseconds gives each request its own transaction
		// id.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = mediaMessage;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	@Override
	public void onRightClick(View view) {
		// The title bar's right action opens friend search.
		SearchFriendActivity.start(this);
	}

}
