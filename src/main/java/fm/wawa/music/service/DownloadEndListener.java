/*
 * Handles the end of a download job. It reports the job to the service's download manager and then
 * creates a MediaScannerNotifier for the service and job. The start callback does nothing.
 */
package fm.wawa.music.service;

import fm.wawa.music.util.download.DownloadJob;
import fm.wawa.music.util.download.DownloadJobListener;
import fm.wawa.music.util.download.MediaScannerNotifier;

final class DownloadEndListener implements DownloadJobListener {
	 final DownloadService service;

	 DownloadEndListener(DownloadService service) {
		 this.service = service;
	 }

	 @Override
	 public final void downloadStarted() {
	 }

	 @Override
	 public final void downloadEnded(DownloadJob downloadJob) {
		 service.downloadManager.downloadCompleted(downloadJob);
		 new MediaScannerNotifier(service, downloadJob);
	 }
 }
