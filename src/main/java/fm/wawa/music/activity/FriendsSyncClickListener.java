/*
 * Requests the invite template for the friends screen, but only after the network check passes.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.ClickFilter;

final class FriendsSyncClickListener implements View.OnClickListener
{
	final FriendsActivity activity;
	
	FriendsSyncClickListener(FriendsActivity activity)
	{
		this.activity=activity;
	}
 
   @Override
   public final void onClick(View v)
   {
	   // When filterNetwork returns false, nothing else happens.
	   if(ClickFilter.filterNetwork(activity))
       {
          FriendsActivity.requestInviteTemplate(activity);
       }

   }

}
