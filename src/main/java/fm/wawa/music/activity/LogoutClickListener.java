/*
 * Confirm-button handler for logout: it shows a progress dialog, starts HttpUtils.logout with a
 * LogoutCallback that owns that dialog, and dismisses the confirm dialog without waiting for the
 * result.
 */
package fm.wawa.music.activity;

import android.app.ProgressDialog;
import android.view.View;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.dialog.ConfirmDialog;

final class LogoutClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    private final ConfirmDialog confirmDialog;

    LogoutClickListener(SettingFragment fragment, ConfirmDialog confirmDialog) {
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onClick(View v) {
        ProgressDialog dialog = new ProgressDialog(fragment.getActivity());
        dialog.setMessage("正在退出...");
        dialog.show();
        // The callback dismisses the progress dialog on success and on error.
        HttpUtils.logout(new LogoutCallback(this, dialog));
        this.confirmDialog.dismiss();
    }
}
