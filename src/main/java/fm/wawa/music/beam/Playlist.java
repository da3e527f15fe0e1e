package fm.wawa.music.beam;

import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Keeps entries in insertion order plus mPlayOrder, the order they play in. selected is a position
 * in mPlayOrder, not an index into playlist.
 */
public class Playlist implements Serializable{

	private static final long serialVersionUID = 1L;

	private static final String TAG = "Playlist";

	private String name = "";
	private boolean fromUser;
	private UserInfo user;
	private Album album;

	public static enum PlaylistPlaybackMode {
		NORMAL, SHUFFLE, SINGLE_REPEAT, REPEAT, SHUFFLE_AND_REPEAT;
	}

	/**
	 * Each value is an index into playlist. The value's position in this list is its play
	 * position.
	 */
	private ArrayList<Integer> mPlayOrder = new ArrayList<Integer>();

	public PlaylistPlaybackMode getPlaylistPlaybackMode() {
		return mPlaylistPlaybackMode;
	}

	public void setPlaylistPlaybackMode(PlaylistPlaybackMode mode) {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "(Set mode) selected = " + selected);
			Log.d(TAG, "Plyback mode set on: " + mode);
		}
		this.mPlaylistPlaybackMode = mode;
		// Forced, so the order is rebuilt for the new mode, keeping the selected entry.
		calculateOrder(true);
	}

	private PlaylistPlaybackMode mPlaylistPlaybackMode = PlaylistPlaybackMode.NORMAL;

	protected ArrayList<PlaylistEntry> playlist = null;

	protected int selected = -1;

	public Playlist() {
		playlist = new ArrayList<PlaylistEntry>();
		// With no entries this builds an empty order and sets selected to 0. getSelectedIndex
		// still reports -1 while the list is empty.
		calculateOrder(true);
	}

	/**
	 * Add a new {@link Track} into playlist
	 */
	public void addTrack(Track track, Album album) {
		PlaylistEntry e = new PlaylistEntry();
		e.setAlbum(album);
		e.setTrack(track);

		playlist.add(e);
		// After the add, size() - 1 is the new entry's index. It goes to the end of the play
		// order, even when shuffled.
		mPlayOrder.add(size() - 1);
	}

	/**
	 * Add all the tracks from the new album into playlist
	 */
	public void addTracks(Album album) {
		Track[] tracks = album.getTracks();
		for (Track t : tracks) {
			addTrack(t, album);
		}
	}

	/**
	 * Returns true if playlist empty else false
	 */
	public boolean isEmpty() {
		return playlist.size() == 0 ? true : false;
	}

	/**
	 * Select next track. If selected track was last track then next will be
	 * first track
	 */
	public void selectNext() {
		if (!isEmpty()) {
			selected++;
			// Wraps around. With 3 entries, selected 2 becomes 3 % 3 = 0.
			selected = selected % playlist.size();
			if (Log.isLoggable(TAG, Log.DEBUG))
				Log.d(TAG, "Current (next) selected = " + selected);
		}
	}

	/**
	 * Select previous track. If selected track was first track then selected
	 * would be last track
	 */
	public void selectPrev() {
		if (!isEmpty()) {
			selected--;
			if (selected < 0) {
				selected = playlist.size() - 1;
			}
		}
		if (Log.isLoggable(TAG, Log.DEBUG))
			Log.d(TAG, "Current (prev) selected = " + selected);
	}

	/**
	 * Select track according to its position in the playlist.
	 */
	public void select(int position) {
		if (!isEmpty() && position >= 0 && position < playlist.size()) {
			// position is an index into playlist; this converts it to its place in the play order.
			selected = mPlayOrder.indexOf(position);
		}
	}

	/**
	 * Checks whether the given track is in the queue if so then it will select
	 * that else it will add that track in the playlist and will make it current
	 */

	public void selectOrAdd(Track track, Album album) {
		for (int i = 0; i < playlist.size(); i++) {
			// Matches on track id only, and the first matching entry wins.
			if (playlist.get(i).getTrack().getId() == track.getId()) {
				select(i);
				return;
			}
		}
		addTrack(track, album);
		select(playlist.size() - 1);
	}

	/**
	 * Returns the index of current selected track
	 */
	public int getSelectedIndex() {
		if (isEmpty()) {
			selected = -1;
		}
		// Turns the initial -1 into the first play position once entries exist.
		if ((selected == -1) && !isEmpty()) {
			selected = 0;
		}
		return selected;
	}

	/**
	 * Returns the current selected {@link PlaylistEntry}
	 */
	public PlaylistEntry getSelectedTrack() {
		int t = getSelectedIndex();
		if (t == -1)
			return null;

		// Maps the play position to the playlist index.
		t = mPlayOrder.get(t);
		if (t == -1)
			return null;
		return playlist.get(t);
	}

	public void addPlaylistEntry(PlaylistEntry p) {
		if (p != null) {
			playlist.add(p);
			mPlayOrder.add(size() - 1);
		}
	}

	/**
	 * Returns the size of playlist
	 */
	public int size() {
		return playlist == null ? 0 : playlist.size();
	}

	/**
	 * Return specified {@link PlaylistEntry} from playlist
	 */
	public PlaylistEntry getTrack(int i) {
		return playlist.get(i);
	}

	/**
	 * Returns array of all tracks/{@link PlaylistEntry} from playlist
	 */
	public PlaylistEntry[] getAllTracks() {
		PlaylistEntry[] allTracks = new PlaylistEntry[playlist.size()];
		playlist.toArray(allTracks);
		return allTracks;
	}

	/**
	 * remove track at specified position
	 */
	public void remove(int i) {
		if (playlist == null || i >= playlist.size() || i < 0) {
			return;
		}
		// The play position of entry i. Positions after it shift down by one, so selected follows
		// them. Removing the selected entry steps back to the one before; -1 is turned into 0 by
		// getSelectedIndex.
		int position = mPlayOrder.indexOf(i);
		if (selected >= position) {
			selected--;
		}
		playlist.remove(i);
		mPlayOrder.remove(position);
		// Entries after i shift down by one in playlist, so their indexes in the order do too.
		for (int n = 0; n < mPlayOrder.size(); n++) {
			if (mPlayOrder.get(n) > i)
				mPlayOrder.set(n, mPlayOrder.get(n) - 1);
		}
	}

	/**
	 * Removes all tracks from the playlist
	 */
	public void clear() {
		mPlayOrder.clear();
		playlist.clear();
		selected = -1;
	}

	/**
	 * Rebuilds the play order for the current playback mode when the order is
	 * empty or when forced
	 */
	private void calculateOrder(boolean force) {
		if (mPlayOrder.isEmpty() || force) {
			int selection = 0;
			if (!mPlayOrder.isEmpty()) {
				// Remembers the playlist index of the current selection before the order is
				// cleared.
				selection = mPlayOrder.get(getSelectedIndex());
				mPlayOrder.clear();
			}

			for (int i = 0; i < size(); i++) {
				// Identity order: play position n plays entry n.
				mPlayOrder.add(i, i);
			}

			// Field initializers are skipped on deserialization, so this can be null here.
			if (mPlaylistPlaybackMode == null) {
				mPlaylistPlaybackMode = PlaylistPlaybackMode.NORMAL;
			}

			if (Log.isLoggable(TAG, Log.DEBUG))
				Log.d(TAG, "Playlist has been maped in "
						+ mPlaylistPlaybackMode + " mode.");

			switch (mPlaylistPlaybackMode) {
			case NORMAL:
			case SINGLE_REPEAT:
			case REPEAT:
				// The order is identity here, so the remembered playlist index is also the play
				// position.
				selected = selection;
				break;
			case SHUFFLE:
			case SHUFFLE_AND_REPEAT:
				if (Log.isLoggable(TAG, Log.DEBUG))
					Log.d(TAG, "Before shuffle: "
							+ Arrays.toString(mPlayOrder.toArray()));
				Collections.shuffle(mPlayOrder);
				selected = mPlayOrder.indexOf(selection);
				if (Log.isLoggable(TAG, Log.DEBUG))
					Log.d(TAG,
							"After shuffle: "
									+ Arrays.toString(mPlayOrder.toArray()));
				break;
			}
		}
	}

	public boolean isLastTrackOnList() {
		// Compares the play position, not the playlist index.
		return this.selected == this.size() - 1;
	}

	/**
	 * Reads playlist from the given {@link ObjectInputStream}
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		// An object read without a stored play order gets one rebuilt from its entries.
		if (mPlayOrder == null) {
			mPlayOrder = new ArrayList<Integer>();
			calculateOrder(true);
		}
	}

	/**
	 * Return true if playlist contains given track
	 */
	public boolean contain(Track track) {
		if (track == null) {
			return false;
		}
		// A probe entry holding only the track; the result depends on PlaylistEntry's equality.
		PlaylistEntry plt = new PlaylistEntry();
		plt.setTrack(track);
		return playlist.contains(plt);
	}

	/**
	 * Playlists are equal when their names are equal
	 */
	@Override
	public boolean equals(Object o) {
		// Compares names only. Throws NullPointerException if this playlist's name was set to
		// null.
		if (o != null && o instanceof Playlist)
			return this.getName().equals(((Playlist) o).getName());
		return false;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isFromUser() {
		return this.fromUser;
	}

	public void setFromUser(boolean fromUser) {
		this.fromUser = fromUser;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public Album getAlbum() {
		return album;
	}

	public void setAlbum(Album album) {
		this.album = album;
	}

	public String getPlayListName() {
		StringBuilder sb = new StringBuilder();
		// Only an album gives a fixed prefix plus the album number and name. Only a user gives the
		// user's name. Anything else gives the stored name.
		if (this.user == null && this.album != null) {
			sb.append("猎乐" + " | " + this.album.getNum()).append(".").append(this.album.getName());
		} else if (this.user != null && this.album == null) {
			sb.append(this.user.getName());
		} else {
			sb.append(this.name);
		}
		return sb.toString();
	}

	public String getTrackCount() {
		StringBuilder sb = new StringBuilder();
		// Wraps the entry count in fixed text.
		sb.append("共").append(this.getAllTracks().length).append("首");
		return sb.toString();
	}

	public String getListenCount() {
		StringBuilder sb = new StringBuilder();
		// Empty string when both user and album are set, or neither is.
		if (this.user == null && this.album != null) {
			sb.append(this.album.getHist()).append(" 人听过");
		} else if (this.user != null && this.album == null) {
			sb.append(this.user.getGdnum()).append(" 人听过");
		}
		return sb.toString();
	}
}
