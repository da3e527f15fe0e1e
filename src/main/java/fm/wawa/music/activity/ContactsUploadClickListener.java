/*
 * Gates the contacts button on a network check. It then either asks to upload the address book or,
 * once the upload_contacts flag is set, goes straight to the address book friends screen.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.dialog.ConfirmDialog;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.SharePreferenceUtil;

final class ContactsUploadClickListener implements View.OnClickListener
{ final FriendsActivity activity;//外部类
	
	ContactsUploadClickListener(FriendsActivity activity)
	{
		this.activity=activity;
	}

    @Override
    public final void onClick(View v)
    {
        if (ClickFilter.filterNetwork(activity))
        {
           SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(activity);
           // UploadContactsCallback sets this flag to true after a successful upload, which
           // switches later clicks to the else branch.
           boolean upload = sharePreferenceUtil.loadBooleanSharedPreference("upload_contacts");
           if (!upload)
           {
              final ConfirmDialog dialog = ConfirmDialog.create(activity);
              dialog.setTitleText("提示");
              dialog.setContentText("上传通讯录，可以发现更多好友");
              dialog.setConfirmButton("上传", new FriendsDialogConfirmClickListener(this,dialog));
           }
           else
           {
              AddressBookFriendsActivity.start(activity);
           }
        }

   }

}
