package fm.wawa.music.beam;

/**
 * A comment on a share. Type 2 is a reply to replyUser's comment. A freshly posted comment comes
 * back with result (0 = accepted) and message.
 */
public class Comment {

	private int id;
	private String content;
	private int type;
	private UserInfo createUser;
	private UserInfo replyUser;
	private int result;
	private String message;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public UserInfo getUserInfo() {
		return createUser;
	}

	public UserInfo getReplyUserInfo() {
		return replyUser;
	}

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
