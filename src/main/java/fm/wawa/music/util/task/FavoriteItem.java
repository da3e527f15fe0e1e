package fm.wawa.music.util.task;

import fm.wawa.music.beam.PlaylistEntry;

/**
 * A row of the favourites page: one track with its album, as a playlist entry. Two items are
 * equal when they hold the same track.
 */
public class FavoriteItem {
	private final PlaylistEntry entry;

	public FavoriteItem(PlaylistEntry entry) {
		this.entry = entry;
	}

	public PlaylistEntry getEntry() {
		return entry;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FavoriteItem && ((FavoriteItem) o).entry.equals(entry);
	}

	@Override
	public int hashCode() {
		return entry.hashCode();
	}
}
