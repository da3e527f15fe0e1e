/*
 * Starts downloads already waiting in the application's DownloadManager when a start intent names
 * their entry. The service binds no clients, so start commands are the only thing that drives it.
 */
package fm.wawa.music.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.util.download.DownloadJob;
import fm.wawa.music.util.download.DownloadJobListener;
import fm.wawa.music.util.download.DownloadManager;

/**
 * Fetches the tracks the app's DownloadManager queues ("add_to_download" with the entry as
 * "playlist_entry"); DownloadEndListener reports each finished one back to the manager.
 */
public class DownloadService extends Service {
	DownloadManager downloadManager;
	/**
	 * One listener object is shared by every job this service starts.
	 */
	private DownloadJobListener downloadJobListener = new DownloadEndListener(this);

	@Override
	public void onCreate() {
		super.onCreate();
		downloadManager = WawaApplication.getInstance().getDownloadManager();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "add_to_download".equals(intent.getAction())) {
			PlaylistEntry entry = (PlaylistEntry) intent.getSerializableExtra("playlist_entry");
			// Every queued job whose entry equals the sent one is started, which relies on
			// PlaylistEntry.equals. An entry that is not in the queue starts nothing.
			for (DownloadJob job : downloadManager.getQueuedDownloads()) {
				if (job.getPlaylistEntry().equals(entry)) {
					job.setListener(downloadJobListener);
					job.start();
				}
			}
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
