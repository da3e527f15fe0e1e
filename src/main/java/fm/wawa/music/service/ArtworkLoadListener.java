/*
 * Refreshes the player service's notification when artwork loading completes. It passes the
 * playing flag given at construction. Start, failure and cancel do nothing, so a failed load
 * refreshes nothing.
 */
package fm.wawa.music.service;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ArtworkLoadListener implements ImageLoadingListener {
	 final PlayerCallback callback;
	 /**
	  * Holds the playing value passed in from PlayerCallback.loadArtwork.
	  */
	 private final boolean resume;

	 ArtworkLoadListener(PlayerCallback playerCallback, boolean resume) {
		 this.callback = playerCallback;
		 this.resume = resume;
	 }

	 @Override
	 public final void onLoadingStarted(String uri, View view) {
	 }

	 @Override
	 public final void onLoadingFailed(String uri, View view, FailReason failReason) {
	 }

	 @Override
	 public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		 // The refresh runs only on success, for example after loadArtwork(entry, false) during a
		 // pause it refreshes with false.
		 callback.service.refreshNotification(resume);
	 }

	 @Override
	 public final void onLoadingCancelled(String uri, View view) {
	 }
 }
