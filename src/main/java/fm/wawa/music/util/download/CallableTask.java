package fm.wawa.music.util.download;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

/**
 * Runs a Callable off the main thread and hands its result, or the exception it threw, to a
 * TaskCallback on the main thread. Tasks run one after another, in the order they were executed.
 */
public class CallableTask<T> extends AsyncTask<Void, Void, T> {
	private final Callable<T> callable;
	private final TaskCallback callback;
	private Exception exception;

	public CallableTask(Callable<T> callable, TaskCallback callback) {
		this.callable = callable;
		this.callback = callback;
	}

	@Override
	protected T doInBackground(Void... params) {
		try {
			return callable.call();
		} catch (Exception e) {
			exception = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(T result) {
		if (exception != null) {
			callback.error(exception);
		} else {
			callback.success(result);
		}
	}
}
