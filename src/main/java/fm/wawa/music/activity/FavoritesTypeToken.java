/*
 * Gson TypeToken that captures the generic type List<Favorites<Track>>, so a favorites reply can
 * be parsed into that list.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Track;

import java.util.List;

final class FavoritesTypeToken extends TypeToken<List<Favorites<Track>>>
{

    FavoritesTypeToken(UserInfoFavoritesTrackFragment fragment)
    {
        owner = fragment;
    }

    final UserInfoFavoritesTrackFragment owner;
}
