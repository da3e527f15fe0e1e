package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

//下拉列表监听器
final class DownloadSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final DownloadFragment fragment;//外部类
	
	DownloadSpinnerListener(DownloadFragment fragment)
	{
		this.fragment=fragment;
	}
	
    @Override
    public final void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id)
	{
		// Any selection switches the fragment's mode.
		fragment.selectMode(position);
	}

    /**
     * With nothing selected, the mode is left as it was.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parentView)
	{
		
	}

}
