/*
 * Keeps download jobs in the provider's queued and completed lists and calls every registered
 * observer after each change. download adds a job only for a track that is in neither list, then
 * starts DownloadService with the entry. downloadCompleted moves a job from queued to completed,
 * and the provider also stores it in its table. deleteDownload takes the job out of both lists and
 * deletes its file. The getters return copies, so callers cannot change the lists through them.
 */
package fm.wawa.music.util.download;

import android.content.Context;
import android.content.Intent;

import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.service.DownloadService;

import java.io.File;
import java.util.ArrayList;

/**
 * Queues downloads and hands them to DownloadService, which fetches them and reports each
 * finished one back through downloadCompleted. Observers hear of every change.
 */
public class DownloadManagerImpl implements DownloadManager {
	private final Context context;
	private final DownloadProvider provider;
	private final ArrayList<DownloadObserver> observers = new ArrayList<DownloadObserver>();

	public DownloadManagerImpl(Context context) {
		this.context = context;
		provider = new DownloadProvider(context);
	}

	@Override
	public void download(PlaylistEntry entry) {
		// Tracks are matched by id across both lists, so a track already queued or done returns
		// early with no service start and no notification.
		for (DownloadJob job : getAllDownloads()) {
			if (job.getPlaylistEntry().getTrack().getId() == entry.getTrack().getId()) {
				return;
			}
		}
		// The path comes from the track id and the stream's extension. For example, track 101 with
		// a stream ending a.mp3 gives 101.mp3 in the music folder.
		provider.queued.add(new DownloadJob(entry, provider.fileOf(entry.getTrack()).getAbsolutePath()));
		Intent intent = new Intent(context, DownloadService.class).setAction("add_to_download");
		intent.putExtra("playlist_entry", entry);
		context.startService(intent);
		notifyObservers();
	}

	@Override
	public ArrayList<DownloadJob> getAllDownloads() {
		// Completed jobs come first, then queued ones.
		ArrayList<DownloadJob> all = new ArrayList<DownloadJob>(provider.completed);
		all.addAll(provider.queued);
		return all;
	}

	@Override
	public ArrayList<DownloadJob> getCompletedDownloads() {
		return new ArrayList<DownloadJob>(provider.completed);
	}

	@Override
	public ArrayList<DownloadJob> getQueuedDownloads() {
		return new ArrayList<DownloadJob>(provider.queued);
	}

	@Override
	public DownloadProvider getProvider() {
		return provider;
	}

	@Override
	public void deleteDownload(DownloadJob job) {
		// The job is removed from both lists because it may be in either state.
		provider.queued.remove(job);
		provider.removeCompleted(job);
		new File(job.getPath()).delete();
		notifyObservers();
	}

	@Override
	public void registerDownloadObserver(DownloadObserver observer) {
		observers.add(observer);
	}

	@Override
	public void deregisterDownloadObserver(DownloadObserver observer) {
		observers.remove(observer);
	}

	@Override
	public void downloadCompleted(DownloadJob job) {
		provider.queued.remove(job);
		// addCompleted replaces any row with the same track id, then appends the job to the list.
		provider.addCompleted(job);
		notifyObservers();
	}

	private void notifyObservers() {
		// Looping over a copy lets an observer deregister inside its callback without a
		// ConcurrentModificationException.
		for (DownloadObserver observer : new ArrayList<DownloadObserver>(observers)) {
			observer.onDownloadChanged(this);
		}
	}
}
