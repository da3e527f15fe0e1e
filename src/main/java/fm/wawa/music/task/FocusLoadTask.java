package fm.wawa.music.task;

import android.content.Context;

import fm.wawa.music.api.impl.HttpUtils;

/**
 * Loads the users a user follows and hands them to the callback.
 */
public class FocusLoadTask {
	private final FocusLoadCallback callback;
	private final String userId;

	public FocusLoadTask(Context context, FocusLoadCallback callback, String userId) {
		this.callback = callback;
		this.userId = userId;
	}

	/**
	 * The list comes whole: callers pass no page.
	 */
	public void execute(Integer... page) {
		HttpUtils.getFocusUsers(userId, callback);
	}
}
