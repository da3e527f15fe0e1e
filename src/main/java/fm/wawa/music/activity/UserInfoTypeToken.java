/*
 * Gson TypeToken that captures UserInfo, so a profile reply can be parsed into that type.
 */
package fm.wawa.music.activity;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.UserInfo;

final class UserInfoTypeToken extends TypeToken<UserInfo>
{

    UserInfoTypeToken(UserInfoFavoritesTrackFragment fragment)
    {
        owner = fragment;
    }

    final UserInfoFavoritesTrackFragment owner;
}
