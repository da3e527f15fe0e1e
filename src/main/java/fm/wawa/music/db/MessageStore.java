package fm.wawa.music.db;

import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.message.MessageTarget;

import java.util.List;

/**
 * Where pushed messages are kept, by target, each unread (read 0) or read (1).
 */
public interface MessageStore {

	/**
	 * Told of a message whose state was updated.
	 */
	interface MessageStoreListener {
		void onDataChanged(Object object);
	}

	void setListener(MessageStoreListener listener);

	/**
	 * A page of at most 10 messages of the target with the given read state, newest first,
	 * starting at the offset.
	 */
	List<PushMessage> queryMessages(MessageTarget target, int read, int offset);

	void saveMessage(PushMessage message);

	void updateMessage(PushMessage message);

	/**
	 * Marks the target's unread messages read, and returns how many there were.
	 */
	int clearMessages(MessageTarget target);
}
