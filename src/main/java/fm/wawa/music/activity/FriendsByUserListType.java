/*
 * Gson TypeToken that captures the generic type List<UserBeam>, so a response can be parsed as a
 * list of UserBeam.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.UserBeam;

import java.util.List;

final class FriendsByUserListType extends TypeToken<List<UserBeam>> {
  final FriendsByUserActivity activity;

  FriendsByUserListType(FriendsByUserActivity activity) {
    this.activity = activity;
  }
}
