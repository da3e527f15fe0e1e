package fm.wawa.music.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Debug log and short toasts for every screen.
 */
public final class LogUtis {

	private static final String TAG = "wawa";

	private LogUtis() {
	}

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	/** Shows the text as a short toast. */
	public static void showTast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
