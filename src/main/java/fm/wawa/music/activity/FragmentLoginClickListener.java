/*
 * Click handler that starts the login flow through Util.startLogin from the activity hosting
 * UserInfoFavoritesTrackFragment.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.Util;

final class FragmentLoginClickListener implements View.OnClickListener
{
    FragmentLoginClickListener(UserInfoFavoritesTrackFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // getActivity() is read at click time, so it returns the fragment's current host.
        Util.startLogin(owner.getActivity());
    }

    final UserInfoFavoritesTrackFragment owner;
}
