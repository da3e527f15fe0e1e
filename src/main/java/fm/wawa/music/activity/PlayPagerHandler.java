package fm.wawa.music.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the item whose index the message's what holds: the title names it and the pager turns to
 * the page of that index.
 */
final class PlayPagerHandler extends Handler {

	final WaPalyFragment fragment;

	PlayPagerHandler(WaPalyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!fragment.isAdded()) {
			return;
		}
		fragment.position = msg.what;
		fragment.pager.setCurrentItem(fragment.position % fragment.itemViews.size());
		fragment.titleView.setText(fragment.items[fragment.position].getTitle());
	}
}
