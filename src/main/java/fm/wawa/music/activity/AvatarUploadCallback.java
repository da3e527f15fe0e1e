/*
 * Receives the avatar upload reply. Success schedules an UploadImageRunnable on a new Handler
 * three seconds later, and that runnable applies the returned URL. An error shows the exception
 * message as a toast.
 */
package fm.wawa.music.activity;

import android.os.Handler;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UploadFileResult;
import fm.wawa.music.util.LogUtis;

final class AvatarUploadCallback implements ICallBack<UploadFileResult[]> {
	final UserEditorActivity activity;

	AvatarUploadCallback(UserEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(UploadFileResult[] results) {
		Handler handler = new Handler();
		// 延迟3秒后再更新头像
		handler.postDelayed(new UploadImageRunnable(this, results), 3000);
	}

	@Override
	public final void onError(Throwable e) {
		LogUtis.showTast(activity, e.getMessage());
	}
}
