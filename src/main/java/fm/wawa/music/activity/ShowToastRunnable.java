/*
 * Shows a fixed message for the JavaScript interface's activity when run, so the call can be
 * handed off as a Runnable.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.LogUtis;

final class ShowToastRunnable implements Runnable
{
	final DarenDetailActivity.JavaScriptInterface owner;//外部类
	private final String message;

	ShowToastRunnable(DarenDetailActivity.JavaScriptInterface jsi,String message)
	{
		owner=jsi;
		this.message=message;
	}
    @Override
    public final void run()
    {
    	LogUtis.showTast(owner.activity, message);
    }
}
