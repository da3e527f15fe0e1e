package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

//列表项目点击监听器
final class DownloadItemClickListener implements AdapterView.OnItemClickListener
{
	final DownloadFragment fragment;
	
	DownloadItemClickListener(DownloadFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// Forwards the raw list position. The row id is ignored.
		fragment.clickItem(position);

	}

}
