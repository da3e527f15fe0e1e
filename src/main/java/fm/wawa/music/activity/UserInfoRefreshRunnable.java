/*
 * Wraps the user page's refreshTrackList in a Runnable so a Handler can run it on its own thread.
 */
package fm.wawa.music.activity;

final class UserInfoRefreshRunnable implements Runnable {
	final UserInfoActivity activity;

	UserInfoRefreshRunnable(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshTrackList();
	}
}
