/*
 * Receives the login response for LoginDialog. A result code of "0" stores the user in shared
 * preferences and opens MainActivity; any other code shows the server's message as a long toast.
 */
package fm.wawa.music.dialog;

import android.widget.Toast;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.MainActivity;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.SharePreferenceUtil;

final class LoginCallback implements ICallBack<UserInfo> {
    final LoginDialog dialog;

    LoginCallback(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public final void onResult(final UserInfo userInfo) {

        // A null response is ignored, and onError does nothing.
        if (userInfo != null) {
            if ("0".equals(userInfo.getResult())) {

                SharePreferenceUtil.saveUserInfo(userInfo, WawaApplication.getInstance());
                MainActivity.launch(this.dialog.getContext());
            } else {
                Toast.makeText(this.dialog.getContext(), userInfo.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onError(final Throwable err) {

    }
}
