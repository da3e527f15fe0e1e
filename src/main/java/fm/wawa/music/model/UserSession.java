package fm.wawa.music.model;

/**
 * Who is logged in: the login name SharePreferenceUtil keeps, or null for a visitor.
 */
public class UserSession {

	private final String userId;

	public UserSession(String userId) {
		this.userId = userId;
	}
}
