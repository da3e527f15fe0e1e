package fm.wawa.music.beam;

/**
 * The reply the server stored for an album or an article: its id, the server's message and the
 * user who wrote it.
 */
public class AlbumReplyResult {

	private int id;
	private String message;
	private UserInfo createUser;

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public UserInfo getCreateUser() {
		return createUser;
	}
}
