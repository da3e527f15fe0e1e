/*
 * Fragment form of the download list. A spinner picks all, completed or queued jobs, and tapping a
 * row or checking the play box hands a playlist of completed downloads to the shared player. Views
 * and listeners are set up in onCreateView. Between onResume and onPause the fragment observes the
 * download manager and receives PlayerEvents. The static helpers showDownloads and playItem and
 * four static nested classes each hold this fragment and work on its package-private fields, so
 * adapter, lastMode and playlist are state shared among them.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DownloadFragment extends Fragment implements DownloadObserver {

	Spinner modeSpinner;
	RefreshListView listView;

	DownloadJobAdapter adapter;
	DownloadManager downloadManager;
	MusicPlayer playerController;
	Playlist playlist;
	private TextView titleView;
	private CheckBox playCheckBox;
	private Handler handler;
	/**
	 * Built with the fragment before any view exists; it reads modeSpinner only when run, which
	 * happens after onResume has registered the observer.
	 */
	private Runnable refreshTask = new DownloadSelectRunnable(this);
	private AdapterView.OnItemSelectedListener spinnerListener = new DownloadSpinnerListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new DownloadItemClickListener(
			this);
	private CompoundButton.OnCheckedChangeListener checkListener = new DownloadCheckListener(
			this);

	/**
	 * -1 matches no spinner position, so the first showDownloads call builds the adapter instead
	 * of calling getCount on a null one.
	 */
	int lastMode = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the view is returned for the fragment manager to attach.
		View view = inflater.inflate(R.layout.download_fragment, null);
		downloadManager = WawaApplication.getInstance().getDownloadManager();
		playerController = WawaApplication.getInstance()
				.getPlaybackController();

		modeSpinner = (Spinner) view.findViewById(R.id.DownloadSpinner);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity(), R.array.download_modes,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(adapter);
		modeSpinner.setOnItemSelectedListener(spinnerListener);

		listView = (RefreshListView) view.findViewById(R.id.DownloadListView);

		View emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_music_empty, null);

		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(itemClickListener);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.public_listview_header, null);
		
		// This header is one of the rows counted by the offset playItem subtracts.
		listView.getRefreshableView().addHeaderView(headerView);
		
		titleView = (TextView) view.findViewById(R.id.cacheTitle);
		String titleStr = String.format(getResources().getString(
				R.string.cache_title), downloadManager.getAllDownloads().size());
		titleView.setText(Html.fromHtml(titleStr));
		playCheckBox = (CheckBox) view.findViewById(R.id.cachePlay);
		playCheckBox.setOnCheckedChangeListener(checkListener);
		// Created on the main thread, so download changes reported from any thread are refreshed
		// on the UI thread.
		handler = new Handler();
		registerForContextMenu(listView);

		return view;
	}

	@Override
	public void onPause() {

		// Mirrors onResume: the pending refresh is dropped, then the observer and event
		// subscription are removed, so repeated pause and resume cycles never double-register.
		handler.removeCallbacks(refreshTask);
		downloadManager.deregisterDownloadObserver(this);
		EventBus.getDefault().unregister(this);

		super.onPause();
	}

	@Override
	public void onResume() {

		downloadManager.registerDownloadObserver(this);
		// EventBus looks the subscriber method up by this name, so renaming onMessageNotify
		// silently stops delivery.
		EventBus.getDefault().register(this, "onMessageNotify",
				PlayerEvent.class);
		super.onResume();
	}

	/**
	 * Copies the completed downloads present now and starts on the tapped job's track (added when
	 * it is not among them), or on entry 0 when tapped is null. Later completions join this kept
	 * playlist only when their row is tapped.
	 */
	final void createLocalPlaylist(DownloadJob tapped) {

		playlist = new Playlist();
		for (DownloadJob job : downloadManager.getCompletedDownloads()) {
			playlist.addPlaylistEntry(job.getPlaylistEntry());
		}
		playlist.setName("本地的歌");
		playlist.select(0);
		// Without a tapped job, playback starts at entry 0. With one, selectOrAdd moves the
		// selection to its track, appending the track first when the snapshot lacks it.
		if (tapped != null)
			playlist.selectOrAdd(tapped.getPlaylistEntry().getTrack(), tapped.getPlaylistEntry().getAlbum());
		playerController.setPlaylist(playlist);
		playerController.reset();

	}

	public void onMessageNotify(PlayerEvent event) {

		switch (event) {
		case PLAYING:
		case STOP:
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}

	static void showDownloads(DownloadFragment fragment, int mode) {
		ArrayList<DownloadJob> list = null;
		// Spinner positions map as 0 all, 1 completed, 2 queued; any other mode leaves list null,
		// which always takes the rebuild branch.
		switch (mode) {
		case 0:
			list = fragment.downloadManager.getAllDownloads();
			break;
		case 1:
			list = fragment.downloadManager.getCompletedDownloads();
			break;
		case 2:
			list = fragment.downloadManager.getQueuedDownloads();
			break;
		default:
			break;
		}
		// reuse the adapter while the same mode still shows the same number of jobs
		if (fragment.lastMode == mode && list != null
				&& list.size() == fragment.adapter.getCount()) {
			// Example: in mode 2 with three queued jobs and a three-row adapter, this only
			// redraws. When one leaves the queue the counts differ (2 vs 3), so the else branch
			// installs a new adapter over the fresh list.
			fragment.adapter.notifyDataSetChanged();
		} else {
			// The adapter gets the host activity as its context.
			fragment.adapter = new DownloadJobAdapter(fragment.getActivity(), list);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.lastMode = mode;
		}
	}

	static void playItem(DownloadFragment fragment, int position) {
		// offset for the list header rows; the row's job, whatever the mode lists, joins the
		// playlist when it lacks it
		DownloadJob job = fragment.adapter.getItem(position - 2);
		if (fragment.playlist != null) {
			fragment.playlist.selectOrAdd(job.getPlaylistEntry().getTrack(), job.getPlaylistEntry().getAlbum());
			// The kept playlist is handed to the shared controller again before reset, so playback
			// uses it even if another playlist was set in between.
			fragment.playerController.setPlaylist(fragment.playlist);
			fragment.playerController.reset();
		} else {
			fragment.createLocalPlaylist(job);
		}
	}

	@Override
	public void onDownloadChanged(DownloadManager downloadManager) {
		handler.post(refreshTask);
	}

	static final class DownloadSelectRunnable implements Runnable
	{
		final DownloadFragment fragment;//外部类
	
		DownloadSelectRunnable(DownloadFragment fragment)
		{
			this.fragment=fragment;
		}

		@Override
		public final void run()
		{
			// Uses the mode the spinner shows when the posted task runs, not when the change was
			// reported.
			showDownloads(fragment, fragment.modeSpinner.getSelectedItemPosition());
		}
	}

	//下拉列表监听器
	static final class DownloadSpinnerListener implements AdapterView.OnItemSelectedListener
	{
		final DownloadFragment fragment;//外部类
	
		DownloadSpinnerListener(DownloadFragment fragment)
		{
			this.fragment=fragment;
		}
	
	    @Override
	    public final void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id)
		{
			// Spinner also reports its first selection after layout, which is how the list gets
			// its first adapter.
			showDownloads(fragment, position);
		}

	    @Override
	    public final void onNothingSelected(AdapterView<?> parentView)
		{
		
		}

	}

	//列表项目点击监听器
	static final class DownloadItemClickListener implements AdapterView.OnItemClickListener
	{
		final DownloadFragment fragment;
	
		DownloadItemClickListener(DownloadFragment fragment)
		{
			this.fragment=fragment;
		}
	
		@Override
		public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
		{
			playItem(fragment, position);

		}

	}

	//单选选择监听
	static final class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener
	{
	
		final DownloadFragment fragment;
	
		DownloadCheckListener(DownloadFragment fragment)
		{
			this.fragment=fragment;
		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (isChecked)
			{
				// Checking rebuilds the playlist from the completed downloads present now and
				// starts at entry 0; unchecking only pauses, leaving the kept playlist in place.
				fragment.createLocalPlaylist(null);
			}
			else
			{
				fragment.playerController.pause();
			}
		}

	}

}
