/*
 * Gson TypeToken capturing List<Album>, so a magazine response can be parsed as a list of Album
 * objects.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Album;

import java.util.List;

final class MagazineAlbumListType extends TypeToken<List<Album>> {
  final MagazineActivity activity;

  MagazineAlbumListType(MagazineActivity activity) {
    this.activity = activity;
  }
}
