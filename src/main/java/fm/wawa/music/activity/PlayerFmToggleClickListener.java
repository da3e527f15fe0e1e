/*
 * Switches playback between the FM playlist and a saved pending playlist when the FM checkbox is
 * clicked, once the network filter passes. Unchecked means leaving FM: the pending playlist from
 * WawaApplication is opened and played, or the box is checked again when none is saved. Checked
 * means entering FM: the current playlist is saved as pending unless it is the FM list itself,
 * then the queued playlist is opened and played.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.LogUtis;

final class PlayerFmToggleClickListener
    implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerFmToggleClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (ClickFilter.filterNetwork(activity)) {
            // A CheckBox toggles before its click listener runs, so false here means the user just
            // turned FM off.
            if (!activity.fmCheckBox.isChecked()) {
                Playlist playlist = WawaApplication.getInstance().getPendingPlaylist();
                if (playlist != null) {
                    PlayerActivity.playbackController().openPlaylist(playlist);
                    PlayerActivity.playbackController().play();
                    Playlist playing = WawaApplication.getInstance().getPlaybackController().getPlaylist();
                    // The toast names track 0 of the list now playing, not the selected entry.
                    if (playing != null)
                        LogUtis.showTast(activity, "\u6B63\u5728\u64AD\u653E-" + playing.getTrack(0).getTrack().getName());
                } else {
                    // With no playlist to go back to, the box is checked again and FM keeps
                    // playing.
                    activity.fmCheckBox.setChecked(true);
                }
            } else {
                Playlist current = PlayerActivity.playbackController().getPlaylist();
                // Skipping the FM list by name keeps the pending slot from being overwritten with
                // FM itself.
                if (!"\u6316\u54C7FM".equals(current.getName()))
                    WawaApplication.getInstance().setPendingPlaylist(current);
                Playlist queued = WawaApplication.getInstance().getQueuedPlaylist();
                PlayerActivity.playbackController().openPlaylist(queued);
                PlayerActivity.playbackController().play();
                LogUtis.showTast(activity, "\u6B63\u5728\u64AD\u653E-FM");
            }
        }
    }
}
