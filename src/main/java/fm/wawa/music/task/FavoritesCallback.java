package fm.wawa.music.task;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Playlist;

/**
 * Hears the playlist of favourite tracks a FavoritesTask loaded, or why it failed.
 */
public interface FavoritesCallback extends ICallBack<Playlist> {
}
