/*
 * Plays the tapped download row by passing its list position to DownLoadActivity1.playItem.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

//列表项目点击监听器
final class DownLoadItemClickListener implements AdapterView.OnItemClickListener
{
	final DownLoadActivity1 activity;
	
	DownLoadItemClickListener(DownLoadActivity1 activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// The raw list position is passed on unchanged.
		DownLoadActivity1.playItem(activity, position);

	}

}
