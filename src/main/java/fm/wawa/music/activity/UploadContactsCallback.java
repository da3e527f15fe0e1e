/*
 * Finishes a contacts upload. Success shows the server message, records the upload_contacts flag
 * and opens the address book friends screen; failure shows the error message.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;

final class UploadContactsCallback implements ICallBack
{
	final FriendsActivity activity;//外部类
	
	UploadContactsCallback(FriendsActivity activity)
	{
		this.activity=activity;
	}

    @Override
    public final void onResult(Object response)
    {
        Result result = (Result) response;
        // Appending "" turns a null message into the text "null" rather than passing null on.
        LogUtis.showTast(activity, result.getMessage() + "");
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(activity);
        sharePreferenceUtil.saveSharedPreferences("upload_contacts", true);
        AddressBookFriendsActivity.start(activity);
   }
 
   @Override
   public final void onError(Throwable t)
   {
	   LogUtis.showTast(activity, t.getMessage() + "");
   }

}
