package fm.wawa.music.task;

import android.content.Context;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;

import java.util.List;

/**
 * Loads a page of a user's favourite tracks and hands them to the callback as one playlist, in
 * the server's order.
 */
public class FavoritesTask {
	private final Context context;
	private final FavoritesCallback callback;
	private final String userId;

	public FavoritesTask(Context context, FavoritesCallback callback, String userId) {
		this.context = context;
		this.callback = callback;
		this.userId = userId;
	}

	/** Takes the page number and the page size. */
	public void execute(Integer... page) {
		HttpUtils.getTracksByUser(userId, page[0], page[1], new ICallBack<List<Favorites<Track>>>() {
			@Override
			public void onResult(List<Favorites<Track>> favorites) {
				Playlist playlist = new Playlist();
				Album album = new Album();
				for (Favorites<Track> favorite : favorites) {
					playlist.addTrack(favorite.getResource(), album);
				}
				callback.onResult(playlist);
			}

			@Override
			public void onError(Throwable error) {
				callback.onError(error);
			}
		});
	}
}
