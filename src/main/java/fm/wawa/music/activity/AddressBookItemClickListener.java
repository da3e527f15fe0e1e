package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;

//列表项点击
final class AddressBookItemClickListener implements AdapterView.OnItemClickListener
{
	final AddressBookFriendsActivity activity;//外部类
	
	AddressBookItemClickListener(AddressBookFriendsActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // Row 0 (the refresh header) does nothing. Every other row must hold a UserBeam or the
         // cast fails.
         if (position != 0)
         {
            UserInfo userInfo = ((UserBeam) parent.getItemAtPosition(position)).getUserdetail();
            // Opens the user's profile with the login flag set to false.
            UserInfoActivity.startWithLoginFlag(activity, userInfo.getId(), false);
         }
	}

}
