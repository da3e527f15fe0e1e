/*
 * Callback for cancelling a like. It re-enables the passed view on either outcome. When the Result
 * code is anything but 1, it resets the like button to the up image, tags it false and shows a
 * toast.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.util.LogUtis;

final class LikeCancelCallback implements ICallBack {
	final PlayerMiddleFragment fragment;
	private final View view;

	LikeCancelCallback(PlayerMiddleFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	public final void onError(Throwable t) {
		this.view.setEnabled(true);
	}

	public final void onResult(Object obj) {
		Result result = (Result) obj;
		this.view.setEnabled(true);
		// A result of 1 leaves the button liked; any other value, such as 0, is handled as
		// cancelled.
		if (1 == result.getResult()) {
			return;
		} else {
			fragment.likeButton.setImageResource(R.drawable.player_like_up);
			fragment.likeButton.setTag(false);
			LogUtis.showTast(this.fragment.getActivity(), "取消收藏");
			return;
		}
	}
}
