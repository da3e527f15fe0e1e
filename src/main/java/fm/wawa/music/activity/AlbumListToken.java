/*
 * Captures the generic type List<Album> at runtime so Gson can deserialize a JSON array of albums.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Album;

import java.util.List;

final  class AlbumListToken extends TypeToken<List<Album>>
{
	 final FMFragment fragment;  //外部类
		
	 AlbumListToken(FMFragment fragment)
	 {
		super();
		this.fragment=fragment;
	 }

}
