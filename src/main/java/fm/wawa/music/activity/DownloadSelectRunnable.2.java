package fm.wawa.music.activity;

final class DownloadSelectRunnable implements Runnable
{
	final DownloadFragment fragment;//外部类
	
	DownloadSelectRunnable(DownloadFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public final void run()
	{
		// Reads the spinner position when run, not when this object was created.
		fragment.selectMode(fragment.modeSpinner.getSelectedItemPosition());
	}
}
