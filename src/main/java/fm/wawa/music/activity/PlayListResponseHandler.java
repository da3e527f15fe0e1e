/*
 * Turns the fetched track list into the current FM playlist. On success it builds the playlist,
 * names it, and hands it to the playback controller and the queue; on failure it only ends the
 * refresh.
 */
package fm.wawa.music.activity;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.List;

import org.apache.http.Header;

final class PlayListResponseHandler extends HttpUtils.BaseHttpResponseHandler
{
	final FMFragment fragment;//外部类
	
	PlayListResponseHandler(FMFragment fragment)
	{
		this.fragment=fragment;
	}
	  
    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj)
    {
    	  fragment.scrollerView.onRefreshComplete();
    }
  
    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj)
    {
    	  
          List<Track> result = (List<Track>) obj;
          // The new playlist replaces fragment.playlist before it is named, so the controller and
          // the queue both receive the same named object.
          fragment.playlist = Util.createPlayList(result);
          fragment.scrollerView.onRefreshComplete();
          fragment.playlist.setName("\u6316\u54c7FM");
          WawaApplication.getInstance().getPlaybackController().setPlaylist(fragment.playlist);
          WawaApplication.getInstance().setQueuedPlaylist(fragment.playlist);
          LogUtis.log("result:" + result);
    }

}
