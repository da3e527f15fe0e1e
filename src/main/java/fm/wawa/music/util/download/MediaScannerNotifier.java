package fm.wawa.music.util.download;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Has the media scanner add a finished download's file to the media store.
 */
public final class MediaScannerNotifier {

	public MediaScannerNotifier(Context context, DownloadJob job) {
		MediaScannerConnection.scanFile(context, new String[] { job.getPath() }, null, null);
	}
}
