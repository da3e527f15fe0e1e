/*
 * Shows a pull-to-refresh list of magazine albums loaded page by page over HTTP, and keeps play
 * indicators in step with the player. Pulling down restarts at page 1 and marks the load as a
 * refresh; pulling up asks for the current pageNo with the same page size. Both pulls build the
 * same request and pass it to HttpUtils with a response handler that receives this activity. The
 * albums list is the same list the adapter shows. EventBus sends player events to two methods
 * registered in onCreate, and onDestroy drops them.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.MagazineAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.widget.RefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 杂志列表界面
 */
public class MagazineActivity extends BaseActivity {

	/**
	 * The context must be an Activity, because the cast applies the slide-in animation after the
	 * start call.
	 */
	public static void launch(Context context){
		Intent intent = new Intent(context, MagazineActivity.class);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.slide_right_in, 0);
	}
	
	RefreshListView listView;
	MagazineAdapter adapter;
	/**
	 * Starts at 1, and a pull-down puts it back to 1.
	 */
	int pageNo = 1;
	static int pageSize = 15;
	List<Album> albums = new ArrayList<Album>();
	/**
	 * Set true by a pull-down and false by a pull-up, so it records which kind of load was asked
	 * for last.
	 */
	boolean refreshing = true;
	/**
	 * When false, a pull-up sends no request and only posts the end-reached runnable after 1000
	 * ms.
	 */
	boolean canRequest = true;
	/**
	 * Compared by reference in collapseDesc; while null, every album there is collapsed.
	 */
	Album expandedAlbum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.magazine_fragment);
		this.setTitleText("猎乐");
		this.showPlayButton();
		this.listView = (RefreshListView) this.findViewById(R.id.magazine_list);

		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new RefreshListener());
		adapter = new MagazineAdapter(this, albums);
		listView.setAdapter(adapter);
		// Player events reach TrackChange by method name, and the later registration also routes
		// them to onMessageNotify.
		EventBus.getDefault().register(this, "TrackChange", PlayerEvent.class);
		listView.getRefreshableView().setOnItemClickListener(new MagazineItemClickListener(this));
		// Starts the first load as if the user had pulled, so the list fills without a gesture.
		listView.autoRefresh();
		EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);
	}

	final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public final void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			refreshing = true;
			canRequest = true;
			// A pull-down re-enables requests and restarts paging, e.g. after page 3 the next
			// request asks for page 1 with pageSize 15.
			pageNo = 1;
			if (canRequest) {
				RequestParams params = new RequestParams();
				params.put("pageNo", pageNo);
				params.put("pageSize", pageSize);
				// The generic type is passed along so the response body can be parsed into the
				// album list type.
				Type type = new MagazineAlbumListType(MagazineActivity.this).getType();
				MagazineResponseHandler handler = new MagazineResponseHandler(MagazineActivity.this);
				HttpUtils.get(MagazineActivity.this, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/magazine/milist"),
						params, handler, type);
			} else {
				listView.postDelayed(new MagazineEndReachedRunnable(
						MagazineActivity.this), 1000);
			}
		}

		@Override
		public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull-up leaves pageNo as it is and asks for that page.
			refreshing = false;
			if (canRequest) {
				RequestParams params = new RequestParams();
				params.put("pageNo", pageNo);
				params.put("pageSize", pageSize);
				Type type = new MagazineAlbumListType(MagazineActivity.this).getType();
				MagazineResponseHandler handler = new MagazineResponseHandler(MagazineActivity.this);
				HttpUtils.get(MagazineActivity.this, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/magazine/milist"),
						params, handler, type);
			} else {
				listView.postDelayed(new MagazineEndReachedRunnable(
						MagazineActivity.this), 1000);
			}
		}
	}
	
	/**
	 * 接收播放器的广播,更新UI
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

	@Override
	public void onResume() {
		super.onResume();
		// Reads the controller directly on every return to the foreground, so the play button
		// matches the player without relying on an event.
		if (WawaApplication.getInstance().getPlaybackController().isPlaying()) {
			setPlaySelected();
		}else{
			clearPlaySelected();
		}
	}
	
	/**
	 * 接收广播,更新ui
	 */
	public void TrackChange(PlayerEvent event) {
		switch (event) {
		case STOP:
		// STOP falls through, so both events redraw the rows.
		case TRACK_CHANGE:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	/** Closes the description of every album but the one opened last. */
	void collapseDesc() {
		for (Album album : albums) {
			// Reference comparison, so only that exact Album object keeps its expanded state.
			if (album != expandedAlbum) {
				album.setExpand(false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRightClick(View v) {
		PlayerActivity.start(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
