/*
 * Base AsyncTask whose subclasses fetch data in doInBackground and consume it in handleResult,
 * which runs on the UI thread only for a non-null result. Progress values are WSError objects, and
 * publishing one cancels the task. AsyncTask then calls onCancelled instead of onPostExecute, so
 * handleResult is skipped for that run.
 */
package fm.wawa.music.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import fm.wawa.music.R;
import fm.wawa.music.beam.WSError;

public abstract class LoadingAsyncTask<Input, Result> extends
        AsyncTask<Input, WSError, Result> {
    protected Activity activity;
    private ProgressDialog progressDialog;
    private int loadingTipsRes;
    private int errorTipsRes;

    @Override
    protected void onProgressUpdate(final WSError... values) {
        this.cancel(true);
        super.onProgressUpdate(values);
    }

    public LoadingAsyncTask(final Activity activity, final int loadingTips, final int errorTips) {
        this.activity = activity;
        this.loadingTipsRes = R.string.loading_tips;
        this.errorTipsRes = R.string.loading_error;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public abstract Result doInBackground(Input... params);

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(final Result result) {
        super.onPostExecute(result);
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (result != null) {
            this.handleResult(result);
        }

    }

    public abstract void handleResult(Result result);
}
