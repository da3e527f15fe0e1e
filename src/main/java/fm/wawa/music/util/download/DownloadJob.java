/*
 * DownloadJob fetches one track's stream URL into a file at its path. start() tells the listener
 * the fetch began, then runs Fetch in the background through CallableTask. FetchCallback then
 * reports the outcome on the main thread. A listener must be set before start() to hear either
 * event.
 */
package fm.wawa.music.util.download;

import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.util.LogUtis;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * One track to download: fetches the track's stream URL into its file, keeping the progress in
 * percent. The listener hears when the fetch starts and when the file is complete; a failed fetch
 * leaves no file and the job in the queue.
 */
public class DownloadJob {
	private PlaylistEntry playlistEntry;
	private String path;
	/**
	 * Written by the background fetch and read from the main thread, so it is volatile.
	 */
	private volatile int progress;
	private DownloadJobListener listener;

	public DownloadJob(PlaylistEntry playlistEntry, String path) {
		this.playlistEntry = playlistEntry;
		this.path = path;
	}

	public PlaylistEntry getPlaylistEntry() {
		return playlistEntry;
	}

	public String getPath() {
		return path;
	}

	public int getProgress() {
		return progress;
	}

	public void setListener(DownloadJobListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (listener != null) {
			listener.downloadStarted();
		}
		new CallableTask<Void>(new Fetch(), new FetchCallback()).execute();
	}

	final class Fetch implements Callable<Void> {

		@Override
		public Void call() throws Exception {
			File file = new File(path);
			// Creates missing parent directories so the output stream can open the file.
			file.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(playlistEntry.getTrack().getStream())
					.openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				// This is -1 when the server sends no length, and then progress is not updated
				// inside the loop.
				int length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					long done = 0;
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						done += n;
						if (length > 0) {
							// done is a long, so done * 100 cannot overflow; 4096 bytes of 8192
							// gives 50.
							progress = (int) (done * 100 / length);
						}
					}
					// Set after the loop so a download of unknown length still ends at 100.
					progress = 100;
				} finally {
					out.close();
					in.close();
				}
			} catch (Exception e) {
				// Removes the partial file, then rethrows so CallableTask sends the exception to
				// error().
				file.delete();
				throw e;
			} finally {
				connection.disconnect();
			}
			return null;
		}
	}

	final class FetchCallback implements TaskCallback {

		@Override
		public void success(Object result) {
			if (listener != null) {
				// Passes this job, so the listener knows which download finished.
				listener.downloadEnded(DownloadJob.this);
			}
		}

		@Override
		public void error(Exception exception) {
			// A failure is only logged; the listener hears nothing.
			LogUtis.log("download failed: " + path + " " + exception);
		}
	}
}
