package fm.wawa.music.player;

import fm.wawa.music.beam.Playlist;

/**
 * The player as the screens use it: WawaApplication's controller and the engine behind
 * PlayerService both take these calls.
 */
public interface MusicPlayer {

	Playlist getPlaylist();

	void setPlaylist(Playlist playlist);

	/**
	 * Makes the playlist the current one; callers follow it with play().
	 */
	void openPlaylist(Playlist playlist);

	/**
	 * Plays the selected entry, resuming it when it is the paused one.
	 */
	void play();

	/**
	 * Plays the playlist's selected entry from its start.
	 */
	void reset();

	void pause();

	void stop();

	boolean isPlaying();

	void playNext();

	void playPrevious();

	void seekTo(int msec);

	void setPlayerListener(PlaybackListener listener);

	void setPlaybackMode(Playlist.PlaylistPlaybackMode playbackMode);

	Playlist.PlaylistPlaybackMode getPlaybackMode();

	/**
	 * Volume in percent, 0 to 100.
	 */
	void setVolume(int volume);

	/**
	 * Pitch in percent of the normal pitch.
	 */
	void setPitch(int pitch);
}
