package fm.wawa.music.task;

import android.content.Context;

import fm.wawa.music.api.impl.HttpUtils;

/**
 * Loads one page of users to follow, as the add-friends screen lists them (every user, a page at
 * a time), and hands it to the loader. The server knows the user by the session, so the user id
 * the callers pass goes no further.
 */
public class AddFriendTask {
	private final FriendLoader loader;

	public AddFriendTask(Context context, FriendLoader loader, String userId) {
		this.loader = loader;
	}

	/**
	 * The page number, then the page size.
	 */
	public void execute(Integer... page) {
		HttpUtils.findUser("", page[0], page[1], loader);
	}
}
