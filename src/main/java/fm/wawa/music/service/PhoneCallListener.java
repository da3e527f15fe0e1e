/*
 * Pauses the player engine whenever the call state is anything other than idle, that is ringing or
 * off-hook. Returning to idle does not resume playback.
 */
package fm.wawa.music.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class PhoneCallListener extends PhoneStateListener {
	 final PlayerService service;

	 PhoneCallListener(PlayerService playerService) {
		 this.service = playerService;
	 }

	 @Override
	 public final void onCallStateChanged(int state, String incomingNumber) {
		 if (state != TelephonyManager.CALL_STATE_IDLE) {
			 // Has no effect when the service has no engine yet.
			 if (service.playerEngine != null) {
				 service.playerEngine.pause();
			 }
		 }
	 }
 }
