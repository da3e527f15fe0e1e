package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;

/**
 * Handles an unfollow result by clearing the local subscription state.
 */
final class SubscriptionCallback implements ICallBack
{
    SubscriptionCallback(UserInfoFragment fragment, UserInfo userinfo)
    {
        owner = fragment;
        info = userinfo;
    }

    @Override
    public final void onResult(Object obj)
    {
        Result result = (Result)obj;
        // State resets to none only on a zero result for a user followed one way or mutually.
        if(result.getResult() != 0 || !Subscription.to.getName().equals(info.getSubscription()) && !Subscription.both.getName().equals(info.getSubscription()))
            return;

        info.setSubscription("none");
    }

    @Override
    public final void onError(Throwable throwable)
    {
        LogUtis.showTast(owner.getActivity(), throwable.getMessage());
    }

    final UserInfoFragment owner;
    private final UserInfo info;
}
