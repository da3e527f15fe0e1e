package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.util.LogUtis;

/**
 * Only result 0 marks the viewed user as followed ("to", or "both" when they follow back) and
 * shows the server message. Other codes are silent.
 */
final class SubscribeCallback implements ICallBack {
	final UserInfoActivity activity;

	SubscribeCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object object) {
		Result result = (Result) object;
		if (result.getResult() == 0) {
			activity.userInfo.setSubscription(Subscription.from.getName().equals(activity.userInfo.getSubscription()) ? "both" : "to");
			// Appending "" makes a null message display as the text "null".
			LogUtis.showTast(activity,result.getMessage()+"");
		}
	}

	@Override
	public final void onError(Throwable e) {
		LogUtis.showTast(activity, e.getMessage());
	}
}
