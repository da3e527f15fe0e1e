package fm.wawa.music.util.download;

/**
 * Told when a download is queued, completed or deleted.
 */
public interface DownloadObserver {

	void onDownloadChanged(DownloadManager manager);
}
