/*
 * Shows a RecommendDialog for the player activity on click, but only when
 * ClickFilter.filterNetwork returns true for that activity.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.dialog.RecommendDialog;
import fm.wawa.music.util.ClickFilter;

final class PlayerMenuClickListener implements android.view.View.OnClickListener {
    final PlayerActivity activity;

    PlayerMenuClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (ClickFilter.filterNetwork(activity)) {
            (new RecommendDialog(activity)).show();
        }
    }
}
