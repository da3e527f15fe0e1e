/*
 * Deletes the stored messages for the push message screen: call opens a MessageDatabase on the
 * activity and returns whatever clearMessages returns.
 */
package fm.wawa.music.activity;

import fm.wawa.music.db.MessageDatabase;

import java.util.concurrent.Callable;

final class ClearMessagesCallable implements Callable {
	final PushMessageActivity activity;

	ClearMessagesCallable(PushMessageActivity activity) {
		this.activity = activity;
	}

	public final Object call() {
		return (new MessageDatabase(activity))
				.clearMessages();
	}
}
