/*
 * Receives the loaded profile for UserInfoFragment and stores the UserInfo. It copies the share
 * count into a static field, builds and fills the header views, and starts loading the user's
 * tracks. It labels the song list as the viewer's own or by the user's gender and picks the follow
 * button image from the subscription state. While the fragment is attached, it then ends the
 * list's refresh and enables the list. An error ends the refresh and disables the list.
 */
package fm.wawa.music.activity;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.SharePreferenceUtil;

final class UserInfoFragmentCallback implements ICallBack
{
    UserInfoFragmentCallback(UserInfoFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onResult(Object obj)
    {
        // An answer that comes after the fragment has left its activity is dropped.
        if(!owner.isAdded())
            return;
        UserInfo userInfo = (UserInfo)obj;
        // The field is set even when obj is null, so a null reply clears any previous profile.
        owner.userInfo = userInfo;
        if(owner.userInfo != null)
        {
            // shareCount is static, so it holds the value from the last profile loaded by any
            // UserInfoFragment instance.
            UserInfoFragment.shareCount = owner.userInfo.getYqqnum();
            UserInfoFragment.initHeaderViews(owner);
            UserInfoFragment.showUserInfo(owner);
            // The track load uses the profile's own id, not the userId the fragment asked for.
            UserInfoFragment.loadUserTracks(owner, owner.userInfo.getId());
            // If userId equals the stored login name, the list gets the own-list title. Otherwise
            // the title depends on whether getGenter equals a fixed value.
            if(owner.userId.equals(SharePreferenceUtil.getLoginName(owner.getActivity())))
                owner.userSongList.setText("\u6211\u7684\u6B4C\u5355");
            else
            if(owner.userInfo.getGenter().equals("\u7537"))
                owner.userSongList.setText("\u4ED6\u7684\u6B4C\u5355");
            else
                owner.userSongList.setText("\u5979\u7684\u6B4C\u5355");
            // from and none both show attention_add, both shows attention_eachother and to shows
            // attention_isnow. Any other value leaves the image unchanged.
            if(userInfo.getSubscription().equals(Subscription.from.getName()))
                owner.payAttentionButton.setImageResource(R.drawable.attention_add);
            else
            if(userInfo.getSubscription().equals(Subscription.both.getName()))
                owner.payAttentionButton.setImageResource(R.drawable.attention_eachother);
            else
            if(userInfo.getSubscription().equals(Subscription.to.getName()))
                owner.payAttentionButton.setImageResource(R.drawable.attention_isnow);
            else
            if(userInfo.getSubscription().equals(Subscription.none.getName()))
                owner.payAttentionButton.setImageResource(R.drawable.attention_add);
        }
        if(owner.listView != null)
            owner.listView.onRefreshComplete();
        // A successful reply enables the list again after an earlier error disabled it.
        owner.listView.setEnabled(true);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if(owner.listView != null)
            owner.listView.onRefreshComplete();
        // The list stays disabled until a later onResult enables it again.
        owner.listView.setEnabled(false);
    }

    final UserInfoFragment owner;
}
