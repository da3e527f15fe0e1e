/*
 * Forwards every download-manager change to the user page by posting the activity's
 * refreshRunnable to its handler, which runs it on that handler's thread.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.util.download.DownloadObserver;

final class DownloadChangeObserver implements DownloadObserver {
	final UserInfoActivity activity;
	
	DownloadChangeObserver(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDownloadChanged(DownloadManager manager) {
		activity.handler.post(activity.refreshRunnable);
	}
}
