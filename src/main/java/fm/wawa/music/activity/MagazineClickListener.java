/*
 * Opens the magazine screen from the fragment's host activity when the magazine entry is clicked.
 */
package fm.wawa.music.activity;

import android.view.View;

final class MagazineClickListener implements View.OnClickListener
{
	final FMFragment fragment;//外部类
	
	MagazineClickListener(FMFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		MagazineActivity.launch(fragment.getActivity());
	}

}
