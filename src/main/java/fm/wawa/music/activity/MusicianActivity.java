/*
 * Shows a pull-to-refresh list of randomly chosen users. Loading starts in onCreate and again on
 * every pull from the top, each time through HttpUtils.getRandomUsers with a
 * MusicianResultCallback bound to this activity. Only pulling from the start is enabled, so the
 * pull-up handler does nothing.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.widget.RefreshListView;

/**
 * 音乐达人
 * 
 */
public class MusicianActivity extends BaseActivity {

	RefreshListView listView;

	/**
	 * The cast requires the context to be an Activity, because the slide-in transition is applied
	 * to the caller.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, MusicianActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_right_in, 0);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magazine_fragment);
		setTitleText("音乐达人");
		showPlayButton();
		listView = (RefreshListView) findViewById(R.id.magazine_list);

		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new RefreshListener());
		// The refresh indicator is shown first, and loadUsers then sends the request that fills
		// the list.
		listView.setRefreshing();

		loadUsers();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRightClick(View v) {
		PlayerActivity.start(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void loadUsers() {
		HttpUtils.getRandomUsers(new MusicianResultCallback(this));
	}
	
	final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadUsers();
		}

		@Override
		public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
	}
}
