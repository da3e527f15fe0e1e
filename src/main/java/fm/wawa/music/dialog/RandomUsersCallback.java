package fm.wawa.music.dialog;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;

import java.util.List;

final class RandomUsersCallback implements ICallBack {
    final RecommendDialog dialog;

    RandomUsersCallback(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public final void onResult(final Object result) {
        final List<UserInfo> userss = (List<UserInfo>) result;
        // Only a non-empty result replaces the grid, otherwise the previous users stay. The list
        // is cleared and refilled in place so the adapter's reference stays valid.
        if (userss != null && userss.size() > 0) {
            this.dialog.users.clear();
            this.dialog.users.addAll(userss);
            this.dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(final Throwable err) {
    }
}
