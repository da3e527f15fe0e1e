package fm.wawa.music.util.download;

/**
 * Told when a DownloadJob starts fetching and when its file is complete.
 */
public interface DownloadJobListener {

	void downloadStarted();

	void downloadEnded(DownloadJob job);
}
