/*
 * Loads the next batch of stored messages when the footer is clicked and appends them to the
 * activity's list. A full batch of 10 advances page; a shorter batch removes the footer.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.db.MessageDatabase;
import fm.wawa.music.message.MessageTarget;

import java.util.List;

final class PushMessageLoadMoreListener implements android.view.View.OnClickListener {
	private final View footerView;
	final PushMessageActivity activity;

	PushMessageLoadMoreListener(PushMessageActivity activity,
			View view) {
		this.activity = activity;
		footerView = view;
	}

	public final void onClick(View view) {
		// The last argument is (page - 1) * 10, so with page 3 it is 20.
		List<PushMessage> list = (new MessageDatabase(activity)).queryMessages(
				MessageTarget.MESSAGE, 1,
				(activity.page - 1)
						* 10);
		if (list.size() == 10) {
			activity.page = activity.page + 1;
		} else {
			activity.listView.getRefreshableView()
					.removeFooterView(footerView);
		}
		// Rows are appended even from a short batch, before the adapter is notified.
		activity.messages.addAll(list);
		activity.adapter.notifyDataSetChanged();
	}
}
