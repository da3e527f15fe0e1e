package fm.wawa.music.beam;

/**
 * One stored upload: the URL the file is served at.
 */
public class UploadFileResult {

	private String url;

	public String getUrl() {
		return url;
	}
}
