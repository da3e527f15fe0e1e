/*
 * Pull-to-refresh listener for ShareListFragment that sets reloadPending and page before each
 * loadShares call; ShareListDataCallback reads reloadPending to choose between replacing and
 * appending the list.
 */
package fm.wawa.music.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShareListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ShareListFragment fragment;

    ShareListRefreshListener(ShareListFragment fragment) {
        this.fragment = fragment;
    }

    // Reloads from the first page.
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        fragment.reloadPending = true;
        fragment.page = 1;
        ShareListFragment.loadShares(fragment);
    }

    // Loads the next page.
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.reloadPending = false;
        // If that page comes back empty, the callback decrements page again.
        fragment.page++;
        ShareListFragment.loadShares(fragment);
    }
}
