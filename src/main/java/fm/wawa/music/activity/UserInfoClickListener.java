/*
 * Click handler for UserInfoFragment's avatar and edit views. The avatar opens through openAvatar.
 * The edit view starts UserEditorActivity with the current userInfo, but only when filterNetwork
 * allows it. Any other id is ignored.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.util.ClickFilter;

final class UserInfoClickListener implements View.OnClickListener
{
    UserInfoClickListener(UserInfoFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            break;

        case R.id.userHeadImage:
            owner.openAvatar();
            break;

        case R.id.userEdit:
            // userInfo is passed as it is at click time and may still be null if the profile has
            // not loaded.
            if(ClickFilter.filterNetwork(owner.getActivity()))
                UserEditorActivity.start(owner.getActivity(), owner.userInfo);
            break;
        }
    }

    final UserInfoFragment owner;
}
