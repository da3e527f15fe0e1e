/*
 * Handles the reply to a subscription change made from UserInfoFragment by updating the cached
 * UserInfo's subscription state. An error shows the throwable's message as a toast.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;

final class SubscriptionCallback implements ICallBack
{
    SubscriptionCallback(UserInfoFragment fragment, UserInfo info)
    {
        owner = fragment;
        this.info = info;
    }

    @Override
    public final void onResult(Object obj)
    {
        Result result = (Result)obj;
        // On a zero result a one-way follow resets to none and a mutual one drops to from.
        if(result.getResult() != 0 || !Subscription.to.getName().equals(info.getSubscription()) && !Subscription.both.getName().equals(info.getSubscription()))
            return;

        // Only the cached object changes here. The follow button image is set by
        // UserInfoButtonClickListener when the button is tapped.
        info.setSubscription(Subscription.both.getName().equals(info.getSubscription()) ? "from" : "none");
    }

    @Override
    public final void onError(Throwable throwable)
    {
        LogUtis.showTast(owner.getActivity(), throwable.getMessage());
    }

    final UserInfoFragment owner;
    private final UserInfo info;
}
