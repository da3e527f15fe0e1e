package fm.wawa.music.data.auth;

/**
 * The session id the web list pages get in their JSESSIONID cookie: WawaApplication fills it from the
 * ".session" prefs' "session_id" when the app starts.
 */
public class Constants {
	public static String SESSION_ID;
}
