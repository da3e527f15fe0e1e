/*
 * Handles the two share buttons in the player's middle fragment once the network filter passes.
 * The share button opens a ShareDialog for the selected track, shows a toast when there is none,
 * and does nothing while the fragment's playlist is null or empty. The circle share button sends
 * visitors to login and otherwise shares the track through Util.shareMusic.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

final class PlayerMiddleShareClickListener implements View.OnClickListener {
	final PlayerMiddleFragment fragment;

	PlayerMiddleShareClickListener(
			PlayerMiddleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (ClickFilter.filterNetwork(fragment.getActivity())) {
			// The track is looked up before the button id is checked; with no playlist or no
			// selected entry it is null.
			Playlist playlist = PlayerMiddleFragment.playbackController().getPlaylist();
			PlaylistEntry entry = playlist == null ? null : playlist.getSelectedTrack();
			Track track = entry == null ? null : entry.getTrack();
			if (view.getId() == R.id.player_btn_share) {
				// This guard reads the fragment's own playlist field, not the controller's
				// playlist the track came from.
				if (fragment.playlist == null
						|| fragment.playlist.size() == 0)
					return;
				if (track != null) {
					ShareDialog dialog = new ShareDialog(
							fragment.getActivity(), track);
					dialog.show();
				} else {
					LogUtis.showTast(fragment.getActivity(), "当前没有歌曲!");
				}
			} else if (view.getId() == R.id.player_btn_shareCircle) {
				if (Util.isVisitors(fragment.getActivity())) {
					Util.startLogin(fragment.getActivity());
				} else if (track != null) {
					Util.shareMusic(fragment.getActivity(), track);
				}
			}
		}
	}
}
