/*
 * Builds a Playlist from a successful track list response and starts playing it. When the engine
 * already has a playlist, that object is cleared and refilled. Otherwise the new playlist is used.
 * It is then named and given to the playback controller and the application's queued playlist
 * before play() is called. Failed requests are ignored. With no engine, only the result is logged.
 */
package fm.wawa.music.service;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.List;

import org.apache.http.Header;

final class PlaylistResponseHandler extends HttpUtils.BaseHttpResponseHandler {
	 final PlayerService service;
	 PlaylistResponseHandler(PlayerService playerService) {
		 this.service = playerService;
	 }
	 @Override
	 public final void onFailure(int statusCode, Header[] headers, Throwable error, String body, Object response) {
		 // failures are ignored
	 }
	 @Override
	 public final void onSuccess(int statusCode, Header[] headers, String body, Object response) {
		 // Relies on the response object being a List<Track>.
		 List<Track> result = (List<Track>)response;
		 Playlist playlist = Util.createPlayList(result);
		 if(service.playerEngine != null)
		 {
			 Playlist currentPlaylist = service.playerEngine.getPlaylist();
			 if(currentPlaylist != null)
			 {
				 // Refilling the same object keeps any holder of this playlist looking at the new
				 // tracks.
				 currentPlaylist.clear();
				 for(int j = 0; j < playlist.size(); j++)
				 {
					 currentPlaylist.addPlaylistEntry(playlist.getTrack(j));
				 }
			 }
			 else
				 currentPlaylist = playlist;
			 // Every playlist loaded here gets this fixed name.
			 currentPlaylist.setName("\u6316\u54c7FM");
			 WawaApplication.getInstance().getPlaybackController().setPlaylist(currentPlaylist);
			 WawaApplication.getInstance().setQueuedPlaylist(currentPlaylist);

			 // Starts playback only after the controller and the queued playlist hold the new
			 // list.
			 service.playerEngine.play();
		 }
		 LogUtis.log("result》》》》》》已经请求》》》》》》》》》》》》》》》:" + result);
	 }
 }
