/*
 * Click handler that starts the login flow through Util.startLogin from the activity hosting
 * UserInfoFragment.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.Util;

final class UserInfoLoginClickListener implements View.OnClickListener
{
    UserInfoLoginClickListener(UserInfoFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Util.startLogin(owner.getActivity());
    }

    final UserInfoFragment owner;
}
