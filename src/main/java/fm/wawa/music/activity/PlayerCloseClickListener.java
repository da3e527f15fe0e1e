/*
 * Closes the player activity on click, using a push-bottom-out exit animation and no enter
 * animation.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;

final class PlayerCloseClickListener implements android.view.View.OnClickListener {
    final PlayerActivity activity;

    PlayerCloseClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
        // This call must follow finish to apply to this exit; 0 means the screen underneath gets
        // no animation.
        activity.overridePendingTransition(0, R.anim.fm_push_bottom_out);
    }
}
