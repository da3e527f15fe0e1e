package fm.wawa.music.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;

import java.io.IOException;

/**
 * The engine behind PlayerService: plays the selected entry of its Playlist with a MediaPlayer,
 * from the downloaded file when the track has one, else from its stream URL, and tells its
 * listener what happens.
 */
public class PlayerEngine implements MusicPlayer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer != null && !preparing && mediaPlayer.isPlaying()) {
				if (listener != null)
					listener.onTrackProgress(mediaPlayer.getCurrentPosition() / 1000);
				handler.postDelayed(this, 1000);
			}
		}
	};
	private Playlist playlist;
	private PlaybackListener listener;
	private MediaPlayer mediaPlayer;
	/** The entry loaded in mediaPlayer. */
	private PlaylistEntry current;
	private boolean preparing;
	/** Whether the track being prepared starts once it is ready. */
	private boolean startWhenPrepared;
	private int volume = 100;
	private int pitch = 100;

	@Override
	public Playlist getPlaylist() {
		return playlist;
	}

	@Override
	public void setPlaylist(Playlist playlist) {
		this.playlist = playlist;
	}

	@Override
	public void openPlaylist(Playlist playlist) {
		setPlaylist(playlist);
	}

	@Override
	public void play() {
		if (playlist == null || playlist.isEmpty())
			return;
		PlaylistEntry entry = playlist.getSelectedTrack();
		if (mediaPlayer == null || entry != current) {
			open(entry);
		} else if (preparing) {
			startWhenPrepared = true;
		} else if (!mediaPlayer.isPlaying()) {
			start();
		}
	}

	@Override
	public void reset() {
		release();
		play();
	}

	@Override
	public void pause() {
		if (mediaPlayer == null)
			return;
		if (preparing) {
			startWhenPrepared = false;
		} else if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			handler.removeCallbacks(progressTask);
			if (listener != null)
				listener.onTrackPause();
		}
	}

	@Override
	public void stop() {
		if (mediaPlayer == null)
			return;
		release();
		if (listener != null)
			listener.onTrackStop();
	}

	@Override
	public boolean isPlaying() {
		if (mediaPlayer == null)
			return false;
		return preparing ? startWhenPrepared : mediaPlayer.isPlaying();
	}

	@Override
	public void playNext() {
		if (playlist == null)
			return;
		playlist.selectNext();
		reset();
	}

	@Override
	public void playPrevious() {
		if (playlist == null)
			return;
		playlist.selectPrev();
		reset();
	}

	@Override
	public void seekTo(int msec) {
		if (mediaPlayer != null && !preparing)
			mediaPlayer.seekTo(msec);
	}

	@Override
	public void setPlayerListener(PlaybackListener listener) {
		this.listener = listener;
	}

	@Override
	public void setPlaybackMode(Playlist.PlaylistPlaybackMode playbackMode) {
		if (playlist != null)
			playlist.setPlaylistPlaybackMode(playbackMode);
	}

	@Override
	public Playlist.PlaylistPlaybackMode getPlaybackMode() {
		return playlist == null ? Playlist.PlaylistPlaybackMode.NORMAL : playlist.getPlaylistPlaybackMode();
	}

	@Override
	public void setVolume(int volume) {
		this.volume = volume;
		if (mediaPlayer != null)
			mediaPlayer.setVolume(volume / 100f, volume / 100f);
	}

	@Override
	public void setPitch(int pitch) {
		this.pitch = pitch;
		if (mediaPlayer != null && !preparing)
			mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setPitch(pitch / 100f));
	}

	/**
	 * Loads the entry into a new MediaPlayer and starts it once it is prepared.
	 */
	private void open(PlaylistEntry entry) {
		release();
		current = entry;
		if (listener != null)
			listener.onTrackChanged(entry);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				preparing = false;
				if (pitch != 100)
					setPitch(pitch);
				if (startWhenPrepared)
					start();
			}
		});
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (listener != null)
					listener.onTrackBuffering(percent);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				trackCompleted();
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				failed();
				return true;
			}
		});
		mediaPlayer.setVolume(volume / 100f, volume / 100f);
		try {
			mediaPlayer.setDataSource(sourceOf(entry.getTrack()));
			preparing = true;
			startWhenPrepared = true;
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			failed();
		} catch (RuntimeException e) {
			failed();
		}
	}

	/**
	 * What to play for the track: its stream URL here; PlayerService's engine gives the downloaded
	 * file first when there is one.
	 */
	protected String sourceOf(Track track) {
		return track.getStream();
	}

	private void start() {
		if (listener != null && !listener.onTrackStart())
			return;
		mediaPlayer.start();
		handler.removeCallbacks(progressTask);
		handler.post(progressTask);
	}

	/**
	 * A single repeat plays the track again; a repeat goes on past the end of the list; the other
	 * modes stop after the last track.
	 */
	private void trackCompleted() {
		switch (playlist.getPlaylistPlaybackMode()) {
		case SINGLE_REPEAT:
			reset();
			break;
		case REPEAT:
		case SHUFFLE_AND_REPEAT:
			playNext();
			break;
		default:
			if (playlist.isLastTrackOnList())
				listCompleted();
			else
				playNext();
			break;
		}
	}

	/**
	 * The last track of the list has ended: playback stops.
	 */
	protected void listCompleted() {
		stop();
	}

	private void failed() {
		release();
		if (listener != null)
			listener.onTrackError();
	}

	private void release() {
		handler.removeCallbacks(progressTask);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		current = null;
		preparing = false;
	}
}
