package fm.wawa.music.update;

/**
 * The newest version the server offers: its code and name, what is new, and where the package is.
 */
public class VersionInfo {
	private int versionCode;
	private String versionName;
	private String description;
	private String url;

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
