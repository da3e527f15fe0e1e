package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;

final class UserInfoCallback implements ICallBack {
    final ShareListFragment fragment;

    UserInfoCallback(ShareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object userInfo) {
        // The result must be a UserInfo, and totalCount takes its Yqqnum before formatSongTitle runs.
        this.fragment.userInfo = (UserInfo) userInfo;
        this.fragment.totalCount = this.fragment.userInfo.getYqqnum();
        ShareListFragment.formatSongTitle(this.fragment);
    }

    /**
     * Errors are ignored, keeping the previous userInfo and totalCount.
     */
    @Override
    public final void onError(Throwable th) {
    }
}
