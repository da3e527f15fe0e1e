/*
 * Callback for saving the user editor: both outcomes re-enable the view given to the constructor;
 * a non-null result shows its message and opens UserInfoActivity for the edited user with the
 * login flag true, and errors show theirs.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.util.LogUtis;

final class UserEditorSaveCallback implements ICallBack {
    final UserEditorActivity activity;
    private final View view;

    UserEditorSaveCallback(UserEditorActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onResult(Object result) {
        Result bean = (Result) result;
        this.view.setEnabled(true);
        // A null result only re-enables the view.
        if (bean != null) {
            LogUtis.showTast(this.activity, bean.getMessage());
            UserInfoActivity.startWithLoginFlag(this.activity, this.activity.userInfo.getId(), true);
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.view.setEnabled(true);
        LogUtis.showTast(this.activity, th.getMessage());
    }
}
