/*
 * Opens the details screen for a tapped push message: the item at the tapped position is cast to
 * PushMessage and passed to PushMessageDetails.start.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.PushMessage;

final class PushMessageItemClickListener implements AdapterView.OnItemClickListener {
	final PushMessageActivity activity;

	PushMessageItemClickListener(PushMessageActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Asking the parent rather than the activity's list lets the ListView account for header
		// rows in the position.
		PushMessage message = (PushMessage) parent
				.getItemAtPosition(position);
		PushMessageDetails.start(activity, message);
	}
}
