/*
 * Shows the downloads for the mode chosen in the spinner, using the selected position as the mode.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

//下拉列表监听器
final class DownLoadSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final DownLoadActivity1 activity;//外部类
	
	DownLoadSpinnerListener(DownLoadActivity1 activity)
	{
		this.activity=activity;
	}
	
    @Override
    public final void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id)
	{
		DownLoadActivity1.showDownloads(activity, position);
	}

    /**
     * With nothing selected, the current list is left as it is.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parentView)
	{
		
	}

}
