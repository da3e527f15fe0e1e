/*
 * Pull-to-refresh list of suggested users fetched page by page. The pull listener resets or keeps
 * the paging fields, loadFriends turns them into a request, and a response handler built with this
 * activity handles the reply; users is the adapter's backing data.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.FocusAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.widget.RefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门好友
 * 
 */
public class HotFriendsActivity extends BaseActivity {
	
	RefreshListView listView;
	FocusAdapter adapter;
	List<UserBeam> users = new ArrayList<UserBeam>();
	int pageSize = 50;
	/**
	 * When false, loadFriends only posts the end-reached runnable; a pull-down sets it back to
	 * true.
	 */
	boolean canLoad = true;
	boolean refreshing = false;
	int pageNo = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		setTitleText("聆听Ta们");
		listView = (RefreshListView) findViewById(R.id.list_friends);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullRefreshListener());
		adapter = new FocusAdapter(this, users, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HotFriendsItemClickListener(this));
		listView.autoRefresh();
	}

	/**
	 * Sends only pageNo and pageSize, with no user id; the first load asks for page 1 with size
	 * 50.
	 */
	static void loadFriends(HotFriendsActivity activity) {
		if (activity.canLoad) {
			RequestParams params = new RequestParams();
			params.put("pageNo", activity.pageNo);
			params.put("pageSize", activity.pageSize);
			Type listType = new HotFriendsListType(activity).getType();
			HotFriendsResponseHandler handler = new HotFriendsResponseHandler(activity);
			HttpUtils.get(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/sys/user/mfavorites"), params, handler, listType);
		} else {
			activity.listView.postDelayed(new HotFriendsEndReachedRunnable(activity), 1000L);
		}
	}
	
	final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(HotFriendsActivity.this, System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// A pull-down restarts from page 1 and re-enables loading so the request goes out.
			refreshing = true;
			canLoad = true;
			pageNo = 1;
			loadFriends(HotFriendsActivity.this);
		}

		@Override
		public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull-up keeps pageNo and canLoad as they are.
			refreshing = false;
			loadFriends(HotFriendsActivity.this);
		}

	}
}
