package fm.wawa.music.player;

import fm.wawa.music.beam.PlaylistEntry;

/**
 * What the player reports while it plays.
 */
public interface PlaybackListener {

	/**
	 * Called when the player begins to play a track; returning false keeps it from playing.
	 */
	boolean onTrackStart();

	void onTrackChanged(PlaylistEntry entry);

	/**
	 * The position of the playing track, in seconds.
	 */
	void onTrackProgress(int seconds);

	/**
	 * How much of the stream is buffered, in percent.
	 */
	void onTrackBuffering(int percent);

	void onTrackPause();

	void onTrackStop();

	void onTrackError();
}
