/*
 * Runnable that leaves the splash screen for GuideActivity on the first run, as reported by
 * isOnerun, or for MainActivity otherwise, then finishes the splash activity.
 */
package fm.wawa.music.activity;

import android.content.Intent;

import fm.wawa.music.util.SharePreferenceUtil;

final class SplashJumpRunnable implements Runnable {
    final SplashActivity activity;

    SplashJumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The first run shows the guide, whose start button opens MainActivity.
        if (SharePreferenceUtil.isOnerun(this.activity))
            this.activity.startActivity(new Intent(this.activity, GuideActivity.class));
        else
            MainActivity.launch(this.activity);
        // Finishing keeps the splash out of the back stack.
        this.activity.finish();
    }
}
