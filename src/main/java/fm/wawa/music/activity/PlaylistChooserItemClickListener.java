package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

final class PlaylistChooserItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerPlaylistClickListener outer;

    PlaylistChooserItemClickListener(PlayerPlaylistClickListener outer) {
        this.outer = outer;
    }

    /**
     * The tapped position selects an entry in the activity's current playlist and plays it. The dialog
     * stays open if the playlist is null.
     */
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (outer.activity.playlist != null) {
            outer.activity.playlist.select(position);
            PlayerActivity.playbackController().play();
            outer.playlistDialog.dismiss();
        }
    }
}
