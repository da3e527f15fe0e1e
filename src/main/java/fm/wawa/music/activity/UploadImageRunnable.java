/*
 * Applies an avatar upload result after the delay set by AvatarUploadCallback. When at least one
 * file came back, the first URL becomes the user's pimg, is loaded into the avatar view and a
 * success toast appears. An empty array does nothing.
 */
package fm.wawa.music.activity;

import fm.wawa.music.beam.UploadFileResult;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

final class UploadImageRunnable implements Runnable {
	final AvatarUploadCallback parent;
	private final UploadFileResult[] results;
	
	UploadImageRunnable(AvatarUploadCallback parent, UploadFileResult[] results) {
		this.parent = parent;
		this.results = results;
	}
	
	@Override
	public final void run() {
		if (results.length > 0) {
			parent.activity.userInfo.setPimg(results[0].getUrl());
			Util.displayImage(parent.activity.avatarView,
					parent.activity.userInfo.getPimg());
			LogUtis.showTast(parent.activity, "上传图片成功");
		}
	}
}
