/*
 * Pull-to-refresh listener for the favorites list. It reloads the favorite tracks of
 * UserInfoFavoritesTrackFragment for the fragment's current username.
 */
package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    PullDownRefreshListener(UserInfoFavoritesTrackFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // username is read when the refresh fires, so the load uses the id that
        // UserInfoResponseHandler stored once the profile arrived.
        owner.loadFavoriteTracks(owner.username);
    }

    final UserInfoFavoritesTrackFragment owner;
}
