/*
 * Logs the user out on click. It stops playback, clears stored preferences, finishes the app's
 * tracked activities and opens the login screen.
 */
package fm.wawa.music.widget;

import android.content.Intent;
import android.view.View;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.service.PlayerService;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

final class LogoutClickListener implements View.OnClickListener {

    final SettingExitPreference preference;

    LogoutClickListener( SettingExitPreference settingexitpreference1) {
        super();
        preference = settingexitpreference1;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(preference.context, PlayerService.class);
        // The "stop" action is delivered to PlayerService through startService, which also starts
        // the service if it was not running.
        intent.setAction("stop");
        preference.context.startService(intent);
        
        // Preferences are cleared before the login screen starts, so it opens with nothing stored.
        SharePreferenceUtil.clearAll(preference.context);
        WawaApplication.getInstance().finishActivities();
        Util.startLogin(preference.context);
    }
}
