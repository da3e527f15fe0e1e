/*
 * Handles the unsubscribe reply for the UserInfo passed in at construction, not for the activity's
 * current field, so a profile reloaded in the meantime is not touched. Any error shows its message
 * as a toast.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;

final class UnsubscribeCallback implements ICallBack {
	final UserInfoActivity activity;
	private final UserInfo userInfo;

	UnsubscribeCallback(UserInfoActivity activity, UserInfo userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}

	@Override
	public final void onResult(Object object) {
		Result result = (Result) object;
		// Unlike the subscribe callback, success shows no toast; the follow button image was
		// already switched by the click handler before the request was made.
		if (result.getResult() == 0) {
			// After a successful unsubscribe, "to" becomes "none" and "both" drops to "from".
			// Non-zero results are silent.
			if (Subscription.to.getName().equals(userInfo.getSubscription())
					|| Subscription.both.getName().equals(
							userInfo.getSubscription())) {
				userInfo.setSubscription(Subscription.both.getName().equals(userInfo.getSubscription()) ? "from" : "none");
			}
		}
	}

	@Override
	public final void onError(Throwable e) {
		LogUtis.showTast(activity, e.getMessage());
	}
}
