/*
 * Callback for the logout request started by LogoutClickListener. On success it reads the login
 * name, sets two Util tags, unregisters that name from MiPush, clears stored preferences and
 * updates the exit button of the settings fragment. Either outcome dismisses the progress dialog.
 */
package fm.wawa.music.activity;

import android.app.ProgressDialog;

import com.xiaomi.mipush.sdk.MiPushClient;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

final class LogoutCallback implements ICallBack {
    final LogoutClickListener logoutListener;
    private final ProgressDialog dialog;

    LogoutCallback(LogoutClickListener logoutListener, ProgressDialog dialog) {
        this.logoutListener = logoutListener;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Object result) {
        // The name is read first, before clearAll runs on the same preferences, so it can still be
        // passed to unsetUserAccount.
        String token = SharePreferenceUtil.getLoginName(logoutListener.fragment.getActivity());
        Util.setUserinfoActivityTag(this.logoutListener.fragment.getActivity(), true);
        Util.setWaPlayFragmentTag(this.logoutListener.fragment.getActivity(), true);
        MiPushClient.unsetUserAccount(this.logoutListener.fragment.getActivity(), token, null);
        SharePreferenceUtil.clearAll(this.logoutListener.fragment.getActivity());
        this.logoutListener.fragment.updateExitButtonText();
        this.dialog.dismiss();
    }

    @Override
    public final void onError(Throwable th) {
        this.dialog.dismiss();
        LogUtis.showTast(this.logoutListener.fragment.getActivity(), "退出失败");
    }
}
