package fm.wawa.music.beam;

import java.io.Serializable;

/**
 * A profile label: its own id, the id of the dictionary entry it stands for, and its text.
 */
public class UserLabel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String dictid;
	private String sign;

	public String getId() {
		return id;
	}

	public String getDictid() {
		return dictid;
	}

	public String getSign() {
		return sign;
	}

	/** Labels are the same when they name the same dictionary entry. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof UserLabel)) {
			return false;
		}
		String other = ((UserLabel) o).dictid;
		return dictid == null ? other == null : dictid.equals(other);
	}

	@Override
	public int hashCode() {
		return dictid == null ? 0 : dictid.hashCode();
	}
}
