/*
 * Handles the reply to a follow request from UserInfoFragment. On result 0 it updates the cached
 * subscription state and shows the result message. Any other result changes nothing, and an error
 * shows the throwable's message.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.util.LogUtis;

final class UserInfoFragmentSubscribeCallback implements ICallBack
{
    UserInfoFragmentSubscribeCallback(UserInfoFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onResult(Object obj)
    {
        Result result = (Result)obj;
        if(result.getResult() == 0)
        {
            // For example, a state of from, where the other user already follows the viewer,
            // becomes both. Any other state, such as none, becomes to.
            owner.userInfo.setSubscription(Subscription.from.getName().equals(owner.userInfo.getSubscription()) ? "both" : "to");
            LogUtis.showTast(owner.getActivity(), "" + result.getMessage());
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        LogUtis.showTast(owner.getActivity(), throwable.getMessage());
    }

    final UserInfoFragment owner;
}
