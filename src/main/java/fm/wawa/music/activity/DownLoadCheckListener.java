/*
 * Ties the play toggle to the player. Checking plays the loaded playlist or builds a local one
 * when none exists, and unchecking pauses.
 */
package fm.wawa.music.activity;

import android.widget.CompoundButton;

//单选选择监听
final class DownLoadCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final DownLoadActivity1 activity;
	
	DownLoadCheckListener(DownLoadActivity1 activity)
	{
		this.activity=activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{ // 当已经获取到了播放列表时，选择该项目后会直接进入播放，本地播放列表的话直接播放
			if (activity.playlist != null)
			{
				activity.playerController.play();
			}
			else
			{
				// Only this branch builds a playlist; once playlist is set, later checks just
				// resume play.
				activity.createLocalPlaylist(null);
			}
		}
		else
		{
			activity.playerController.pause();
		}
	}

}
