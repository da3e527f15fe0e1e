/*
 * Callback for a page of shares requested by ShareListFragment.loadShares. With reloadPending set,
 * the list is replaced and page reset to 1; otherwise the page is appended, and an empty page
 * steps page back so the next pull-up asks for the same page again. It then toggles the empty
 * view, marks the selected track and refreshes the adapter.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.util.SharePreferenceUtil;

import java.util.List;

final class ShareListDataCallback implements ICallBack {
    final ShareListFragment fragment;

    ShareListDataCallback(ShareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        List shares = (List) result;
        this.fragment.listView.onRefreshComplete();
        if (fragment.reloadPending) {
            fragment.shares.clear();
            fragment.shares.addAll(shares);
            fragment.page = 1;
        } else {
            if (shares.size() == 0) {
                fragment.page--;
            }
            fragment.shares.addAll(shares);
        }
        if (fragment.shares.size() <= 0 || fragment.shares == null) {
            fragment.emptyContainer.setVisibility(View.VISIBLE);
            // With nothing to show, showEmptyView runs with the login name.
            ShareListFragment.showEmptyView(fragment, SharePreferenceUtil.getLoginName(fragment.getActivity()));
        } else {
            fragment.emptyContainer.setVisibility(View.GONE);
        }
        ShareListFragment.markSelectedTrack(fragment.shares);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable th) {
        // On error the pull-to-refresh is ended but page is left as it was.
        fragment.listView.onRefreshComplete();
    }
}
