/*
 * Refresh listener on UserInfoFragment's list that reloads the user's profile for the fragment's
 * userId.
 */
package fm.wawa.music.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullUpRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    PullUpRefreshListener(UserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // userId is read when the refresh fires, not when the listener is created.
        owner.loadUserInfo(owner.userId);
    }

    final UserInfoFragment owner;
}
