package fm.wawa.music.beam;

/**
 * A pushed message: who sent it, what it is about, when (ms), its kind and whether it was read
 * (1 = read).
 */
public class PushMessage {

	private UserInfo from;
	private MessageDetails content;
	private long date;
	private MessageType type;
	private int read;

	public UserInfo getFrom() {
		return from;
	}

	public MessageDetails getContent() {
		return content;
	}

	public long getDate() {
		return date;
	}

	public MessageType getType() {
		return type;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	/** The same message: same kind, same time, same item. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PushMessage)) {
			return false;
		}
		PushMessage m = (PushMessage) o;
		return date == m.date && type == m.type
				&& (content == null ? m.content == null : m.content != null && content.getId() == m.content.getId());
	}

	@Override
	public int hashCode() {
		return (int) (date ^ (date >>> 32));
	}
}
