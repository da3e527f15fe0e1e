/*
 * Handles the profile reply for UserInfoFavoritesTrackFragment. On success it stores the UserInfo
 * and copies its id into username. If the fragment is still attached, it then builds the
 * fragment's views around the loading view. A failure does nothing.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserInfo;

import org.apache.http.Header;

final class UserInfoResponseHandler extends HttpUtils.BaseHttpResponseHandler
{
    UserInfoResponseHandler(UserInfoFavoritesTrackFragment fragment, View view)
    {
        owner = fragment;
        loadingView = view;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj)
    {
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj)
    {
        UserInfo userInfo = (UserInfo)obj;
        owner.userInfo = userInfo;
        if(owner.userInfo != null)
        {
            // Later favorites loads, such as the pull-down refresh, read this username.
            owner.username = owner.userInfo.getId();
            // The views are set up only while the fragment is attached, but the stored data is
            // kept either way.
            if(owner.isAdded())
                owner.setupViews(loadingView);
        }
    }

    final UserInfoFavoritesTrackFragment owner;
    private final View loadingView;
}
