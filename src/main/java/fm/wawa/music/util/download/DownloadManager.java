package fm.wawa.music.util.download;

import fm.wawa.music.beam.PlaylistEntry;

import java.util.ArrayList;

/**
 * The app's downloads: tracks queued for download and tracks whose file is complete.
 */
public interface DownloadManager {

	/**
	 * Queues the entry's track for download, unless it is queued or downloaded already.
	 */
	void download(PlaylistEntry entry);

	ArrayList<DownloadJob> getAllDownloads();

	ArrayList<DownloadJob> getCompletedDownloads();

	ArrayList<DownloadJob> getQueuedDownloads();

	DownloadProvider getProvider();

	/**
	 * Removes the job from the queue or from the completed list, with its file.
	 */
	void deleteDownload(DownloadJob job);

	void registerDownloadObserver(DownloadObserver observer);

	void deregisterDownloadObserver(DownloadObserver observer);

	/**
	 * Moves a job whose file is complete from the queue to the completed list.
	 */
	void downloadCompleted(DownloadJob job);
}
