/*
 * Scroll listener that shows UserInfoFragment's mainListHeader once the list has scrolled past its
 * first two rows, and hides it otherwise.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AbsListView;

final class ScrollToTopListener implements AbsListView.OnScrollListener {
    ScrollToTopListener(UserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reads the view's first visible position rather than the firstVisibleItem argument. A
        // position of 2 or more shows the header; 0 or 1 sets it to GONE, so it takes no space.
        if (view.getFirstVisiblePosition() >= 2) {
            owner.mainListHeader.setVisibility(View.VISIBLE);
        } else {
            owner.mainListHeader.setVisibility(View.GONE);
        }
    }

    final UserInfoFragment owner;
}
