package fm.wawa.music.util.download;

/**
 * Receives, on the main thread, what a CallableTask's Callable returned or threw.
 */
public interface TaskCallback {

	void success(Object result);

	void error(Exception exception);
}
