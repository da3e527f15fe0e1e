/*
 * Receives playback events and passes most of them on to the service's optional playbackListener.
 * It posts PlayerEvent values on EventBus and carries out side effects. It acquires the service
 * wake lock on start and releases it on stop, and it cancels notification 667667 on stop. It also
 * starts artwork loads whose completion refreshes the notification. onTrackStart returns whether
 * playback may go ahead, based on the listener's veto and the network preferences.
 */
package fm.wawa.music.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import de.greenrobot.event.EventBus;

import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.player.PlaybackListener;

final class PlayerCallback implements PlaybackListener {
	 final PlayerService service;

	 PlayerCallback(PlayerService service) {
		 this.service = service;
	 }

	 @Override
	 public final void onTrackBuffering(int percent) {
		 if (service.playbackListener != null) {
			 service.playbackListener.onTrackBuffering(percent);
		 }
	 }

	 @Override
	 public final void onTrackChanged(PlaylistEntry playlistEntry) {
		 PlayerService.countPlay(playlistEntry);
		 // Passes true, so the notification is refreshed as playing once the image arrives.
		 // displayNotification shows it right away without waiting for the image.
		 loadArtwork(playlistEntry, true);
		 service.displayNotification();

		 if (service.playbackListener != null) {
			 service.playbackListener.onTrackChanged(playlistEntry);
		 }
		 // Marks the track selected only after the outer listener has been notified.
		 playlistEntry.getTrack().setSelected(true);
		 EventBus.getDefault().post(PlayerEvent.TRACK_CHANGE);

		 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service);
		 // Scrobbling stays off unless the preference is set, since it defaults to false.
		 if (sharedPreferences.getBoolean("scrobbling_enabled", false)) {
			 service.scrobble();
		 }
	 }

	 /**
	  * Artwork is requested at 100x100. A null entry skips loading, and the listener receives
	  * playing.
	  */
	 private void loadArtwork(PlaylistEntry playlistEntry, boolean playing) {
		 if (playlistEntry != null) {
			 ImageLoader.getInstance().loadImage(playlistEntry.getTrack().getImage(),
					 new ImageSize(100, 100), new ArtworkLoadListener(this, playing));
		 }
	 }

	 @Override
	 public final void onTrackProgress(int seconds) {
		 if (service.playbackListener != null) {
			 service.playbackListener.onTrackProgress(seconds);
		 }
	 }

	 @Override
	 public final void onTrackStop() {
		 // Releases the wake lock that onTrackStart acquires.
		 service.wakeLock.release();
		 service.notificationManager.cancel(667667);

		 if (service.playbackListener != null) {
			 service.playbackListener.onTrackStop();
		 }

		 EventBus.getDefault().post(PlayerEvent.STOP);
	 }

	 @Override
	 public final boolean onTrackStart() {
		 // Passes null when there is no playlist, so loadArtwork skips the load.
		 loadArtwork(service.playerEngine.getPlaylist() == null ? null : service.playerEngine.getPlaylist().getSelectedTrack(), true);
		 EventBus.getDefault().post(PlayerEvent.PLAYING);
		 EventBus.getDefault().post(PlayerEvent.TRACK_CHANGE);

		 // Acquired before the checks, so the lock is held whatever this method returns.
		 service.wakeLock.acquire();
		 boolean canExecute = true;

		 // The outer listener is always asked. All the later checks also run, even after it
		 // refuses.
		 if (service.playbackListener != null && !service.playbackListener.onTrackStart()) {
			 canExecute = false;
		 }

		 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service);

		 // For example, with wifi_only set and Wi-Fi switched off, this returns false.
		 // isWifiEnabled checks whether the radio is on, not whether it is connected.
		 if (sharedPreferences.getBoolean("wifi_only", false) && !service.wifiManager.isWifiEnabled()) {
			 canExecute = false;
		 }

		 boolean roamingProtection = sharedPreferences.getBoolean("roaming_protection", true);

		 // Roaming blocks playback only when Wi-Fi is off. With defaults, Wi-Fi off and roaming,
		 // the result is false.
		 if (!service.wifiManager.isWifiEnabled() &&
				 roamingProtection && service.telephonyManager.isNetworkRoaming()) {
			 canExecute = false;
		 }

		 return canExecute;
	 }

	 @Override
	 public final void onTrackPause() {
		 // Passes false, so the refreshed notification shows the paused state.
		 loadArtwork(service.playerEngine.getPlaylist() == null ? null : service.playerEngine.getPlaylist().getSelectedTrack(), false);
		 EventBus.getDefault().post(PlayerEvent.STOP);

		 if (service.playbackListener != null) {
			 service.playbackListener.onTrackPause();
		 }
	 }

	 @Override
	 public final void onTrackError() {
		 EventBus.getDefault().post(PlayerEvent.STOP);

		 if (service.playbackListener != null) {
			 service.playbackListener.onTrackError();
		 }
	 }
 }
