package fm.wawa.music.task;

import android.content.Context;

import fm.wawa.music.api.impl.HttpUtils;

/**
 * Loads the users who follow a user (the fans) and hands them to the callback.
 */
public class FansLoadTask {
	private final FansLoadCallback callback;
	private final String userId;

	public FansLoadTask(Context context, FansLoadCallback callback, String userId) {
		this.callback = callback;
		this.userId = userId;
	}

	/**
	 * The list comes whole: callers pass no page.
	 */
	public void execute(Integer... page) {
		HttpUtils.getFans(userId, callback);
	}
}
