/*
 * Captures the generic type List<Track> at runtime so Gson can deserialize a JSON array of tracks.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Track;

import java.util.List;

final class TrackListToken extends TypeToken<List<Track>>
{
  final FMFragment fragment;   //外部类
	
  TrackListToken(FMFragment fragment)
  {
	super();
	this.fragment=fragment;
  }
}
