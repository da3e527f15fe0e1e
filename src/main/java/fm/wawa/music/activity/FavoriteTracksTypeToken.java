/*
 * Gson type token describing a List of Favorites of Track, so deserialization keeps the element
 * types that the tracks response handler casts to.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Track;

import java.util.List;

final class FavoriteTracksTypeToken extends
		TypeToken<List<Favorites<Track>>> {
	final UserInfoFavoritesTrackActivity activity;

	FavoriteTracksTypeToken(UserInfoFavoritesTrackActivity activity) {
		super();
		this.activity = activity;
	}
}
