/*
 * Captures the generic type List<Track> by subclassing Gson's TypeToken, so Gson can parse a JSON
 * array into tracks.
 */
package fm.wawa.music.service;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Track;

import java.util.List;

final class TrackListTypeToken extends TypeToken<List<Track>> {

    final PlayerService service;

    TrackListTypeToken(PlayerService playerService) {
        this.service = playerService;
    }
}
