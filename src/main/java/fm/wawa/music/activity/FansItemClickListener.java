/*
 * Opens the profile screen for the tapped fan, passing the id from the row's user detail and a
 * false login flag.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserBeam;

/**
 * A row opens that user's profile; row 0 is the refresh header.
 */
final class FansItemClickListener implements AdapterView.OnItemClickListener {
	final FansFragment fragment;

	FansItemClickListener(FansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			return;
		}
		// getItemAtPosition counts the refresh header, so position 1 maps to the first fan in the
		// list rather than the second.
		UserBeam user = (UserBeam) parent.getItemAtPosition(position);
		UserInfoActivity.startWithLoginFlag(fragment.getActivity(), user.getUserdetail().getId(), false);
	}
}
