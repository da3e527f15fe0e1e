/*
 * Lists the app's download jobs and plays a tapped one through the shared music player. A spinner
 * picks which jobs the list shows: all, completed or queued. The download manager and player come
 * from the application object. While the screen is resumed it observes download changes and player
 * events, and each download change is posted to refreshTask through a handler. showDownloads and
 * playItem are static helpers that take the activity and read and write its package-private
 * fields, so adapter, lastMode and playlist are state they share.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.DownloadJobAdapter;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.download.DownloadJob;
import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.util.download.DownloadObserver;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;

public class DownLoadActivity1 extends BaseActivity implements DownloadObserver {

	Spinner modeSpinner;
	RefreshListView listView;

	DownloadJobAdapter adapter;
	DownloadManager downloadManager;
	MusicPlayer playerController;
	Playlist playlist;
	private TextView cacheTitleView;
	private CheckBox playCheckBox;
	private Handler handler;
	/**
	 * Posted on each download change and removed again in onPause, so no pending refresh runs
	 * while the screen is paused.
	 */
	private Runnable refreshTask = new DownLoadSelectRunnable(this);
	private AdapterView.OnItemSelectedListener spinnerListener = new DownLoadSpinnerListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new DownLoadItemClickListener(
			this);
	private CompoundButton.OnCheckedChangeListener checkListener = new DownLoadCheckListener(
			this);

	/**
	 * -1 matches no spinner position, so the first showDownloads call always builds a fresh
	 * adapter; the reuse test short-circuits on this before it would call getCount on a still-null
	 * adapter.
	 */
	int lastMode = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.download1);
		setTitleText("本地的歌");
		// Every method here, including the static helpers, uses this same manager and player.
		downloadManager = WawaApplication.getInstance().getDownloadManager();
		playerController = WawaApplication.getInstance()
				.getPlaybackController();

		modeSpinner = (Spinner) findViewById(R.id.DownloadSpinner);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.download_modes,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(adapter);
		modeSpinner.setOnItemSelectedListener(spinnerListener);

		listView = (RefreshListView) findViewById(R.id.DownloadListView);

		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.layout_music_empty, null);

		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(itemClickListener);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		View headerView = LayoutInflater.from(this).inflate(
				R.layout.public_listview_header, null);
		
		// This header row is one of the rows counted by the offset playItem subtracts from a
		// tapped position.
		listView.getRefreshableView().addHeaderView(headerView);
		
		cacheTitleView = (TextView) findViewById(R.id.cacheTitle);
		// The count of every download is formatted into the title once, at creation, and rendered
		// as HTML.
		String titleStr = String.format(getResources().getString(
				R.string.cache_title), downloadManager.getAllDownloads().size());
		cacheTitleView.setText(Html.fromHtml(titleStr));
		playCheckBox = (CheckBox) findViewById(R.id.cachePlay);
		playCheckBox.setOnCheckedChangeListener(checkListener);
		// Created in onCreate on the main thread, so it binds to the main looper;
		// onDownloadChanged can then hand refreshes to the UI thread from whatever thread reports
		// them.
		handler = new Handler();
		registerForContextMenu(listView);

	}

	@Override
	public void onPause() {

		// Pairs with the registrations in onResume, so observers and event subscriptions stay
		// balanced across repeated pause and resume cycles; the pending refresh is dropped first.
		handler.removeCallbacks(refreshTask);
		downloadManager.deregisterDownloadObserver(this);
		EventBus.getDefault().unregister(this);

		super.onPause();
	}

	@Override
	public void onResume() {

		downloadManager.registerDownloadObserver(this);
		// EventBus finds the subscriber method by this name, so renaming onMessageNotify stops
		// delivery without a compile error.
		EventBus.getDefault().register(this, "onMessageNotify",
				PlayerEvent.class);
		super.onResume();
	}

	/**
	 * Takes a snapshot of the completed downloads at call time and starts on the tapped job's track
	 * (added when it is not among them), or on the first entry when tapped is null.
	 * Downloads that finish later are not added to the kept playlist.
	 */
	final void createLocalPlaylist(DownloadJob tapped) {

		playlist = new Playlist();
		
		for (DownloadJob job : downloadManager.getCompletedDownloads()) {
			playlist.addPlaylistEntry(job.getPlaylistEntry());
		}
		playlist.setName("本地的歌");
		playlist.select(0);
		if (tapped != null)
			playlist.selectOrAdd(tapped.getPlaylistEntry().getTrack(), tapped.getPlaylistEntry().getAlbum());
		playerController.setPlaylist(playlist);
		playerController.reset();

	}

	public void onMessageNotify(PlayerEvent event) {

		// Only PLAYING and STOP redraw the current rows, without rebuilding the adapter; every
		// other event is ignored.
		switch (event) {
		case PLAYING:
		case STOP:
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}

	static void showDownloads(DownLoadActivity1 activity, int mode) {
		ArrayList<DownloadJob> list = null;
		// Spinner positions map as 0 all, 1 completed, 2 queued; any other mode leaves list null,
		// and a null list always takes the rebuild branch.
		switch (mode) {
		case 0:
			list = activity.downloadManager.getAllDownloads();
			break;
		case 1:
			list = activity.downloadManager.getCompletedDownloads();
			break;
		case 2:
			list = activity.downloadManager.getQueuedDownloads();
			break;
		default:
			break;
		}
		// reuse the adapter while the same mode still shows the same number of jobs
		if (activity.lastMode == mode && list != null
				&& list.size() == activity.adapter.getCount()) {
			// Example: mode 1 with five completed jobs and a five-row adapter just redraws. Once a
			// sixth job completes, the counts differ (6 vs 5), so a new adapter over the fresh
			// list replaces the old one.
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter = new DownloadJobAdapter(activity, list);
			activity.listView.setAdapter(activity.adapter);
			activity.lastMode = mode;
		}
	}

	static void playItem(DownLoadActivity1 activity, int position) {
		// offset for the list header rows; the row's job, whatever the mode lists
		DownloadJob job = activity.adapter.getItem(position - 2);
		// A kept playlist is reselected or extended in place and the player restarted. It is not
		// handed to the controller again, so this branch relies on createLocalPlaylist having
		// already passed it to setPlaylist.
		if (activity.playlist != null) {
			activity.playlist.selectOrAdd(job.getPlaylistEntry().getTrack(), job.getPlaylistEntry().getAlbum());
			activity.playerController.reset();
		} else {
			activity.createLocalPlaylist(job);
		}
	}

	@Override
	public void onDownloadChanged(DownloadManager downloadManager) {
		// Only posts the refresh, so the listing work runs on the handler's thread rather than on
		// the caller's.
		handler.post(refreshTask);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
