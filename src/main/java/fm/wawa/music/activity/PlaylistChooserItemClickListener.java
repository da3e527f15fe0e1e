package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

final class PlaylistChooserItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerPlaylistClickListener outer;

    PlaylistChooserItemClickListener(PlayerPlaylistClickListener outer) {
        this.outer = outer;
    }

    /**
     * Position i selects an entry in the activity's current playlist and plays it. The dialog
     * stays open if the playlist is null.
     */
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (outer.activity.playlist != null) {
            outer.activity.playlist.select(i);
            PlayerActivity.playbackController().play();
            outer.playlistDialog.dismiss();
        }
    }
}
