/*
 * Handles the result of clearing stored messages. A positive count also empties MessageManager's
 * message stack and shows a toast, and the activity's list and adapter are cleared either way.
 */
package fm.wawa.music.activity;

import fm.wawa.music.message.MessageManager;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.download.TaskCallback;

final class ClearMessagesCallback implements TaskCallback {
	final PushMessageActivity activity;

	ClearMessagesCallback(PushMessageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Errors are ignored, so the list on screen keeps its messages.
	 */
	public final void error(Exception exception) {
	}

	public final void success(Object obj) {
		// obj is cast to Integer; zero or a negative value skips the stack clear and the toast.
		if ((Integer) obj > 0) {
			MessageManager.getInstance().getMessageStack().clear();
			LogUtis.showTast(activity, "\u6E05\u9664\u6210\u529F!");
		}
		activity.messages.clear();
		activity.adapter.notifyDataSetChanged();
	}
}
