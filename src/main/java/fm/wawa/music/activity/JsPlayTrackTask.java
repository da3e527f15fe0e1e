/*
 * Plays a track described by a JSON string from the web page's JavaScript interface. It parses a
 * JSObject with Gson, copies its fields into a new Track, and wraps it in an unnamed single-track
 * Playlist with an empty Album. It then hands that playlist to AdvertWebview.playPlaylist and
 * toasts a now-playing message with the track name.
 */
package fm.wawa.music.activity;

import com.google.gson.Gson;

import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.JSObject;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;

import java.net.URLDecoder;

final class JsPlayTrackTask implements Runnable {
	final AdvertWebview.JavaScriptInterface jsInterface;
	private final String json;
	
	JsPlayTrackTask(AdvertWebview.JavaScriptInterface jsi, String json) {
		jsInterface = jsi;
		this.json = json;
	}
	
	@Override
	public final void run() {
		Gson gson = new Gson();
		JSObject jsObject = gson.fromJson(json, JSObject.class);
		Track track = new Track();
		track.setId(jsObject.getRid());
		track.setAutor(jsObject.getSonger());
		track.setDuration((int) jsObject.getTime());
		// The song photo value is URL-decoded first, so a percent-encoded image address becomes a
		// plain one. The one-argument decode uses the platform default charset.
		track.setImage(URLDecoder.decode(jsObject.getSongphoto()));
		track.setName(jsObject.getSongname());
		track.setStream(jsObject.getFilename());
		track.setIsshare(jsObject.getIsshare());

		Playlist playlist = new Playlist();
		playlist.setName("");
		Album album = new Album();
		playlist.addTrack(track, album);
		
		AdvertWebview.playPlaylist(jsInterface.advertWebview, playlist);
		LogUtis.showTast(jsInterface.advertWebview, "正在播放-"+track.getName());
	}
}
