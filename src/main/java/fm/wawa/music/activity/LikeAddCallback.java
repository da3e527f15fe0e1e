/*
 * Callback for adding a like. Both outcomes re-enable the passed view. Success also shows the
 * pressed like image, tags the button true and shows a toast.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.util.LogUtis;

final class LikeAddCallback implements ICallBack {
	final PlayerMiddleFragment fragment;
	private final View view;

	LikeAddCallback(PlayerMiddleFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	public final void onError(Throwable t) {
		this.view.setEnabled(true);
	}

	public final void onResult(Object obj) {
		this.view.setEnabled(true);
		fragment.likeButton.setImageResource(R.drawable.player_like_down);
		// The Boolean tag keeps the liked state on the button itself.
		fragment.likeButton.setTag(true);
		LogUtis.showTast(this.fragment.getActivity(), "收藏成功");
	}
}
