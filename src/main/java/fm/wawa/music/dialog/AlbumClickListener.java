/*
 * Click handler for the album row of RecommendDialog: it turns the album into a playlist, hands it
 * to the application's playback controller, starts playing, shows a toast and closes the dialog.
 */
package fm.wawa.music.dialog;

import android.view.View;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

final class AlbumClickListener implements View.OnClickListener {
    final RecommendDialog dialog;
    private final Album album;

    AlbumClickListener(RecommendDialog recommendDialog, Album album) {
        this.dialog = recommendDialog;
        this.album = album;
    }

    @Override
    public final void onClick(final View v) {

        final Playlist albumList = Util.createPlayList(this.album, 0);
        final MusicPlayer player =
                WawaApplication.getInstance().getPlaybackController();
        // setPlaylist comes before play() so that the play call acts on the album just built.
        player.setPlaylist(albumList);
        player.play();

        // The toast reuses the "猎乐 | num.name" label that RecommendDialog.showAlbum puts on the
        // row.
        LogUtis.showTast(this.dialog.context, "正在播放-" + "猎乐 | "
                + this.album.getNum() + "." + this.album.getName());
        this.dialog.dismiss();
    }
}
