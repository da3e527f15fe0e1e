package fm.wawa.music.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the pinned header once the list scrolls past its first two rows.
 */
final class ScrollToTopListener implements AbsListView.OnScrollListener {
    ScrollToTopListener(UserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // The position counts list headers too, so 2 means the third row is at the top.
        if (abslistview.getFirstVisiblePosition() >= 2) {
            owner.mainListHeader.setVisibility(View.VISIBLE);
        } else {
            owner.mainListHeader.setVisibility(View.GONE);
        }
    }

    final UserInfoFragment owner;
}
