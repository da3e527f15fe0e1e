package fm.wawa.music.api.impl;

/**
 * The server's answer to a change: result 0 = done, 1 = failed, and a message to show.
 */
public class Result {

	private int result;
	private String message;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
