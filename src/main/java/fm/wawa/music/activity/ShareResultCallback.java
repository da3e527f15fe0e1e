/*
 * Handles the share request for the message details screen. A result is cast to Share and shown
 * with showShare, and both outcomes hide the loading view.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Share;

final class ShareResultCallback implements ICallBack {
	final PushMessageDetails details;

	ShareResultCallback(PushMessageDetails details) {
		this.details = details;
	}

	public final void onError(Throwable t) {
		this.details.loadingView.setVisibility(View.GONE);
	}

	public final void onResult(Object obj) {
		Share share = (Share) obj;
		PushMessageDetails.showShare(this.details,
				this.details, share);
		this.details.loadingView.setVisibility(View.GONE);
	}
}
