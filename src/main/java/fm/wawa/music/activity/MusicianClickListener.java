/*
 * Opens the fixed musician page address in the home web view, using the fragment's host activity.
 */
package fm.wawa.music.activity;

import android.view.View;

final class MusicianClickListener implements View.OnClickListener
{
	final FMFragment fragment;//外部类
	
	MusicianClickListener(FMFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
     HomeWebview.start(fragment.getActivity(), "http://music.example/apps/musician.html?");

	}

}
