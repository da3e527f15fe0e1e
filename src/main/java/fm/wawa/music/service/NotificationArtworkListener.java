/*
 * Sets the R.id.icon image of the given RemoteViews to the loaded artwork. If the load fails, it
 * uses the no_avatar drawable instead. Start and cancel leave the views unchanged. The change
 * appears on screen only when these views are next posted in a notification.
 */
package fm.wawa.music.service;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import fm.wawa.music.R;

final class NotificationArtworkListener implements ImageLoadingListener {
	 final PlayerService service;
	 private final RemoteViews views;

	 NotificationArtworkListener(PlayerService playerService, RemoteViews remoteViews) {
		 this.service = playerService;
		 this.views = remoteViews;
	 }

	 @Override
	 public final void onLoadingStarted(String uri, View view) {
	 }

	 @Override
	 public final void onLoadingFailed(String uri, View view, FailReason failReason) {
		 views.setImageViewResource(R.id.icon, R.drawable.no_avatar);
	 }

	 @Override
	 public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		 views.setImageViewBitmap(R.id.icon, bitmap);
	 }

	 @Override
	 public final void onLoadingCancelled(String uri, View view) {
	 }
 }
