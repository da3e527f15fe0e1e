package fm.wawa.music.util.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.google.gson.Gson;

import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the download queue and the completed downloads. The completed ones are kept in a SQLite
 * table (the entry as JSON, by track id), so they are there again after a restart; the files are
 * in the app's music folder, named by track id.
 */
public class DownloadProvider extends SQLiteOpenHelper {
	private static final String TABLE = "downloads";
	private final File directory;
	private final Gson gson = new Gson();
	final ArrayList<DownloadJob> queued = new ArrayList<DownloadJob>();
	final ArrayList<DownloadJob> completed = new ArrayList<DownloadJob>();

	DownloadProvider(Context context) {
		super(context, "downloads.db", null, 1);
		directory = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "entry" }, null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				PlaylistEntry entry = gson.fromJson(cursor.getString(0), PlaylistEntry.class);
				completed.add(new DownloadJob(entry, fileOf(entry.getTrack()).getAbsolutePath()));
			}
		} finally {
			cursor.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, track_id INTEGER UNIQUE, entry TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The track id with the extension of the stream's file name, e.g. 101.mp3.
	 */
	final File fileOf(Track track) {
		String name = track.getStream().substring(track.getStream().lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return new File(directory, track.getId() + (dot < 0 ? "" : name.substring(dot)));
	}

	final void addCompleted(DownloadJob job) {
		ContentValues values = new ContentValues();
		values.put("track_id", job.getPlaylistEntry().getTrack().getId());
		values.put("entry", gson.toJson(job.getPlaylistEntry()));
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		completed.add(job);
	}

	final void removeCompleted(DownloadJob job) {
		getWritableDatabase().delete(TABLE, "track_id = ?",
				new String[] { String.valueOf(job.getPlaylistEntry().getTrack().getId()) });
		completed.remove(job);
	}

	/**
	 * The file of the track's completed download, or null when it has none.
	 */
	public String getTrackPath(Track track) {
		for (DownloadJob job : completed) {
			if (job.getPlaylistEntry().getTrack().getId() == track.getId() && new File(job.getPath()).exists()) {
				return job.getPath();
			}
		}
		return null;
	}

	public boolean trackAvailable(Track track) {
		return getTrackPath(track) != null;
	}
}
