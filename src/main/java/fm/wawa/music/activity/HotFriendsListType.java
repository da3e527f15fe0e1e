/*
 * Gson TypeToken capturing List<UserInfo>, so the hot-friends response can be parsed into UserInfo
 * objects.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.UserInfo;

import java.util.List;

final class HotFriendsListType extends TypeToken<List<UserInfo>> {
  final HotFriendsActivity activity;

  HotFriendsListType(HotFriendsActivity activity) {
    this.activity = activity;
  }
}
