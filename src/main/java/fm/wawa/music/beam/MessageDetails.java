package fm.wawa.music.beam;

/**
 * What a push message is about: the id of the share (or other item), its text and image.
 */
public class MessageDetails {

	private int id;
	private String content;
	private String imag;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getImag() {
		return imag;
	}
}
