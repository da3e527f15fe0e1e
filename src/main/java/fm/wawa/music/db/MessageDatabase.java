/*
 * Keeps pushed messages in one SQLite table of messages.db, storing each as Gson JSON beside the
 * columns used to filter it: target, type name, date, content id and read flag. Reads come back by
 * target and read state, ten rows a page, last inserted first. Updates find rows by type, date and
 * content id, the same fields PushMessage.equals compares, and only the read-state update notifies
 * the listener.
 */
package fm.wawa.music.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.message.MessageTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * The pushed messages in a SQLite table: each message as JSON, with its target (the same routing
 * as MessageManager: comment, reply and praise to MESSAGE, newfriend to FRIEND, musicshare and
 * articleshare to SHARE), kind, time, the id of what it is about, and its read state.
 */
public class MessageDatabase extends SQLiteOpenHelper implements MessageStore {
	private static final String TABLE = "messages";
	/**
	 * Rows per page in queryMessages; the offset counts rows, so the second page uses offset 10.
	 */
	private static final int PAGE_SIZE = 10;
	private final Gson gson = new Gson();
	private MessageStoreListener listener;

	public MessageDatabase(Context context) {
		super(context, "messages.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, target TEXT, type TEXT,"
				+ " date INTEGER, content_id INTEGER, read INTEGER, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Any kind without its own case falls to MESSAGE, and a message with no type throws
	 * NullPointerException at the switch.
	 */
	private static MessageTarget targetOf(PushMessage message) {
		switch (message.getType()) {
		case newfriend:
			return MessageTarget.FRIEND;
		case musicshare:
		case articleshare:
			return MessageTarget.SHARE;
		default:
			return MessageTarget.MESSAGE;
		}
	}

	private static String contentId(PushMessage message) {
		// A message without content gets content id "0", so two such messages with the same type
		// and date match the same rows.
		return String.valueOf(message.getContent() == null ? 0 : message.getContent().getId());
	}

	@Override
	public void setListener(MessageStoreListener listener) {
		this.listener = listener;
	}

	@Override
	public List<PushMessage> queryMessages(MessageTarget target, int read, int offset) {
		List<PushMessage> messages = new ArrayList<PushMessage>();
		// ORDER BY _id DESC puts the most recently inserted rows first, which need not be the
		// latest date.
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT json, read FROM " + TABLE + " WHERE target = ? AND read = ? ORDER BY _id DESC LIMIT ? OFFSET ?",
				new String[] { target.name(), String.valueOf(read), String.valueOf(PAGE_SIZE), String.valueOf(offset) });
		try {
			while (cursor.moveToNext()) {
				PushMessage message = gson.fromJson(cursor.getString(0), PushMessage.class);
				// The read column overrides the read value in the JSON, because updateMessage and
				// clearMessages change only the column.
				message.setRead(cursor.getInt(1));
				messages.add(message);
			}
		} finally {
			cursor.close();
		}
		return messages;
	}

	@Override
	public void saveMessage(PushMessage message) {
		ContentValues values = new ContentValues();
		values.put("target", targetOf(message).name());
		values.put("type", message.getType().name());
		values.put("date", message.getDate());
		values.put("content_id", contentId(message));
		values.put("read", message.getRead());
		values.put("json", gson.toJson(message));
		// Nothing checks for duplicates, so saving the same message twice inserts two rows, and
		// later updates change both.
		getWritableDatabase().insert(TABLE, null, values);
	}

	@Override
	public void updateMessage(PushMessage message) {
		ContentValues values = new ContentValues();
		values.put("read", message.getRead());
		// Date and content id are passed as text; the INTEGER columns' affinity converts them for
		// the comparison.
		getWritableDatabase().update(TABLE, values, "type = ? AND date = ? AND content_id = ?",
				new String[] { message.getType().name(), String.valueOf(message.getDate()), contentId(message) });
		// Only this method tells the listener; saveMessage and both clearMessages methods do not.
		if (listener != null) {
			listener.onDataChanged(message);
		}
	}

	@Override
	public int clearMessages(MessageTarget target) {
		ContentValues values = new ContentValues();
		values.put("read", 1);
		// Marks every unread message of the target as read and returns the number of rows changed:
		// three unread SHARE rows give 3.
		return getWritableDatabase().update(TABLE, values, "target = ? AND read = 0", new String[] { target.name() });
	}

	/**
	 * Deletes every stored message, and returns how many there were.
	 */
	public int clearMessages() {
		// The where clause "1" matches every row, and passing it instead of null makes SQLite
		// report how many rows were deleted.
		return getWritableDatabase().delete(TABLE, "1", null);
	}
}
