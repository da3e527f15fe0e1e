/*
 * Turns a user's favorite tracks into a new playlist named after and owned by that user, starts
 * playing it through the playback controller, shows a toast and closes RecommendDialog.
 */
package fm.wawa.music.dialog;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;

import java.util.List;

final class TrackPlaylistCallback implements ICallBack<List<Favorites<Track>>> {
    final RecommendDialog dialog;
    private final UserInfo userInfo;

    TrackPlaylistCallback(RecommendDialog recommendDialog,
                          UserInfo userInfo) {
        this.dialog = recommendDialog;
        this.userInfo = userInfo;
    }

    @Override
    public final void onResult(final List<Favorites<Track>> favors) {

        // 得到结果后，创建播放列表
        // A null or empty result does nothing: no playlist change, no toast, and the dialog stays
        // open.
        if (favors != null && favors.size() > 0) {

            final Playlist list = new Playlist();
            list.setName(this.userInfo.getName());
            list.setUser(this.userInfo);
            // Every added track shares this one empty Album instance.
            final Album album = new Album();
            for (final Favorites<Track> favorites : favors) {
                list
                        .addTrack(favorites.getResource(), album);
            }

            // The new list replaces the current one before play(), so playback starts on these
            // tracks.
            WawaApplication.getInstance().getPlaybackController().setPlaylist(list);
            WawaApplication.getInstance().getPlaybackController().play();
            LogUtis.showTast(this.dialog.getContext(), "正在播放-" + list.getPlayListName() + "的歌单");
            // 关闭对话框
            this.dialog.dismiss();
        }
    }

    /**
     * Errors are dropped, and the dialog stays open.
     */
    @Override
    public final void onError(final Throwable err) {
    }
}
