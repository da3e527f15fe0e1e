package fm.wawa.music.beam;

import java.io.Serializable;

/**
 * A track in a playlist, with the album it was taken from.
 */
public class PlaylistEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private Album album;
	private Track track;

	public Album getAlbum() {
		return album;
	}

	public void setAlbum(Album album) {
		this.album = album;
	}

	public Track getTrack() {
		return track;
	}

	public void setTrack(Track track) {
		this.track = track;
	}

	/** Entries are the same when they hold the same track. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PlaylistEntry)) {
			return false;
		}
		Track other = ((PlaylistEntry) o).track;
		return track == null ? other == null : track.equals(other);
	}

	@Override
	public int hashCode() {
		return track == null ? 0 : track.getId();
	}
}
