/*
 * Opens the playlist chooser for the current playlist, which is read fresh from the playback
 * controller on each click. A null or unnamed playlist shows a no-playlist toast, and the FM
 * playlist shows a now-playing toast. Any other playlist opens a PlaylistDialog.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.dialog.PlaylistDialog;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.StringUtils;

final class PlayerPlaylistClickListener
    implements View.OnClickListener {
    /**
     * Kept in a field so the chooser's item listener can dismiss the dialog after a choice.
     */
    PlaylistDialog playlistDialog;
    final PlayerActivity activity;

    PlayerPlaylistClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Storing it on the activity lets the item listener select from this same list.
        activity.playlist = PlayerActivity.playbackController().getPlaylist();
        if (activity.playlist == null) {
            LogUtis.showTast(activity, "\u5F53\u524D\u6CA1\u6709\u6B4C\u5355");
        } else
        if (StringUtils.isEmpty(activity.playlist.getName())) {
            LogUtis.showTast(activity, "\u5F53\u524D\u6CA1\u6709\u6B4C\u5355");
        } else
        if ("\u6316\u54C7FM".equals(activity.playlist.getName()))
            LogUtis.showTast(activity, "\u6B63\u5728\u64AD\u653E-FM");
        else {
            playlistDialog = new PlaylistDialog(activity, activity.playlist, new PlaylistChooserItemClickListener(this));
            playlistDialog.show();
        }
    }
}
