/*
 * Reloads the download list for the mode currently selected in the spinner when run.
 */
package fm.wawa.music.activity;

final class DownLoadSelectRunnable implements Runnable
{
	final DownLoadActivity1 activity;//外部的Activity类
	
	DownLoadSelectRunnable(DownLoadActivity1 activity)
	{
		this.activity=activity;
	}

	@Override
	public final void run()
	{
		DownLoadActivity1.showDownloads(activity, activity.modeSpinner.getSelectedItemPosition());
	}
}
