/*
 * Friend search screen with a search box in the list header. Either the top-right action or the
 * box's key listener triggers search, which asks HttpUtils.findUser for up to 100 users on page 1
 * and passes the reply to SearchResultCallback. FocusAdapter draws the users list, and item clicks
 * go to SearchItemClickListener.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import fm.wawa.music.R;
import fm.wawa.music.adapter.FocusAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.widget.ClearableEditTextWithIcon;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 搜索好友
 *
 */
public class SearchFriendActivity extends BaseActivity {

	RefreshListView listView;
	ClearableEditTextWithIcon searchEdit;
	FocusAdapter adapter;
	TextView noFriendText;
	/**
	 * The same list instance is handed to FocusAdapter in onCreate.
	 */
	List<UserBeam> users = new ArrayList<UserBeam>();
	/**
	 * Built at field initialisation with this, before onCreate, which attaches it to the search
	 * box.
	 */
	View.OnKeyListener keyListener = new SearchKeyListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		
		// 标题
		setTitleText("搜索好友");

		// 右侧搜索按钮
		setRightText("搜索");
		
		listView = (RefreshListView)findViewById(R.id.list_friends);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		View headerView = LayoutInflater.from(this).inflate(R.layout.head_search, null);
		searchEdit = (ClearableEditTextWithIcon)headerView.findViewById(R.id.editSearch);
		// Lets the box take focus on touch so that its key listener receives keys.
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.setOnKeyListener(keyListener);
		// Sets the keyboard's action key to the search action.
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setupClearIcon();
		// The search box scrolls with the list as its first row.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.setOnRefreshListener(new PullRefreshListener());
		// Ends in DISABLED, which replaces the BOTH set above, so pull gestures do nothing until
		// the mode changes.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		noFriendText = (TextView)findViewById(R.id.tvNoFried);
		adapter = new FocusAdapter(this, users, 1);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setFooterDividersEnabled(false);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	public static void start(Context context) {
		context.startActivity(new Intent(context, SearchFriendActivity.class));
		((Activity)context).overridePendingTransition(R.anim.slide_right_in, 0);
	}
	
	final void search(String keyword) {
		// One request for page 1 with 100 results; this class fetches no later page.
		HttpUtils.findUser(keyword, 1, 100, new SearchResultCallback(this));
	}
	
	@Override
	public void onRightClick(View v) {
		String keyword = searchEdit.getText().toString();
		// An empty keyword, as judged by StringUtils.isEmpty, does nothing.
		if (!StringUtils.isEmpty(keyword)) {
			search(keyword);
		}
	}
	
	final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public final void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Pull-down only sets the current date and time, abbreviated, as the last-updated
			// label. No data is reloaded.
			String label = DateUtils.formatDateTime(SearchFriendActivity.this, System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}

		@Override
		public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
		
	}
}
