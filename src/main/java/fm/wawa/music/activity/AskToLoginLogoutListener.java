/*
 * Logs the user out on click: it clears all stored preferences, finishes the application's open
 * activities, and then starts login from the fragment's host activity.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

final class AskToLoginLogoutListener implements View.OnClickListener {
    final AskToLoginFragment fragment;

    AskToLoginLogoutListener(AskToLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Preferences are cleared first, so the login screen starts without the previous session's
        // stored values.
        SharePreferenceUtil.clearAll(fragment.getActivity());
        WawaApplication.getInstance().finishActivities();
        Util.startLogin(fragment.getActivity());
    }
}
