/*
 * Refills RecommendDialog's user grid with a fresh batch of random users.
 */
package fm.wawa.music.dialog;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;

import java.util.List;

final class RandomUsersCallback implements ICallBack<List<UserInfo>> {
    final RecommendDialog dialog;

    RandomUsersCallback(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public final void onResult(final List<UserInfo> users) {
        // A null or empty batch keeps the users already shown. Otherwise the shared list is
        // cleared and refilled in place, because the adapter holds that same list object.
        if (users != null && users.size() > 0) {
            this.dialog.users.clear();
            this.dialog.users.addAll(users);
            this.dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(final Throwable err) {
    }
}
