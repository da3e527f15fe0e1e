package fm.wawa.music.beam;

/**
 * One praise of a share: who gave it.
 */
public class PraiseBeam {

	private UserInfo createUser;

	public UserInfo getCreateUser() {
		return createUser;
	}
}
