/*
 * Plays the song described by the activity's current jsObject. It reports the article id, copies
 * the song fields into a new Track, wraps it with an empty Album in an unnamed one-track Playlist,
 * starts playback and toasts the track name.
 */
package fm.wawa.music.activity;

import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;

import java.net.URLDecoder;

final class JsArticlePlayTrackTask implements Runnable {
    final ArticleShowActivity.JavaScriptInterface jsInterface;

    JsArticlePlayTrackTask(ArticleShowActivity.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        jsInterface.reportArticleId();
        final Track track = new Track();
        track.setId(jsInterface.activity.jsObject.getRid());
        track.setAutor(jsInterface.activity.jsObject.getSonger());
        track.setDuration((int) jsInterface.activity.jsObject.getTime());
        // The photo URL arrives URL-encoded and is decoded before it is stored as the image; the
        // one-argument URLDecoder.decode uses the platform default charset.
        track.setImage(URLDecoder.decode(jsInterface.activity.jsObject.getSongphoto()));
        track.setName(jsInterface.activity.jsObject.getSongname());
        track.setStream(jsInterface.activity.jsObject.getFilename());
        track.setIsshare(jsInterface.activity.jsObject.getIsshare());

        final Playlist playlist = new Playlist();
        playlist.setName("");
        playlist.addTrack(track, new Album());
        ArticleShowActivity.playPlaylist(jsInterface.activity, playlist);
        LogUtis.showTast(jsInterface.activity, "正在播放-" + track.getName());
    }
}
