/*
 * Shows a pull-to-refresh list of recommended friends for the logged-in user, with a search action
 * in the title bar. The list, adapter and the shared items list are set up in onCreate, and the
 * scroll, refresh and click listeners are separate classes that each hold this activity. Loading
 * goes through loadFriends, which sends the current page and pageSize to an AddFriendTask that
 * reports back to loader.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import fm.wawa.music.R;
import fm.wawa.music.adapter.FriendsAdapter;
import fm.wawa.music.task.AddFriendTask;
import fm.wawa.music.task.FriendLoader;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseActivity {
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an instance that is already in the task and closes the
	 * activities above it.
	 */
	public static void start(Context context){
		Intent intent = new Intent(context, AddFriendActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	// Loads the current page of recommended friends for the logged-in user
	static void loadFriends(AddFriendActivity activity) {
		// The two Integer parameters are passed in order, page then pageSize, so the first call
		// asks for page 1 with 10 entries.
		new AddFriendTask(activity, activity.loader, SharePreferenceUtil.getLoginName(activity))
				.execute(new Integer[] { activity.page, activity.pageSize });
	}

	RefreshListView listView;

	FriendLoader loader;

	int page = 1;
	int pageSize = 10;
	/**
	 * The same list instance is handed to the adapter, so filling it changes what the adapter
	 * shows.
	 */
	List items = new ArrayList();

	boolean pendingLoad;

	FriendsAdapter adapter;

	private TextView actionButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_add);

        setTitleText("推荐");
        setRightText("搜索");
		
		listView = (RefreshListView) findViewById(R.id.list);
		// BOTH allows pulling from the top and from the bottom of the list.
		listView.setMode(Mode.BOTH);

		loader = new AddFriendLoader(this);

		listView.setOnScrollListener(new AddFriendScrollListener(this));

		listView.setOnRefreshListener(new AddFriendRefreshListener(this));

		// The right view of the title bar that BaseActivity puts in the action bar.
		actionButton = (TextView) getActionBar().getCustomView()
				.findViewById(R.id.title_right);
		actionButton.setOnClickListener(new AddFriendClickListener(this));

		adapter = new FriendsAdapter(this, items);
		listView.setAdapter(adapter);
		// Puts the list into its refreshing state as soon as the screen is built.
		listView.setRefreshing();
	}
}
