package fm.wawa.music.activity;

import android.widget.CompoundButton;

//单选选择监听
final class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener
{
	
	final DownloadFragment fragment;
	
	DownloadCheckListener(DownloadFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Checking always rebuilds the local playlist, even when one already exists.
		if (isChecked)
		{
			fragment.createLocalPlaylist();
		}
		else
		{
			fragment.playerController.pause();
		}
	}

}
