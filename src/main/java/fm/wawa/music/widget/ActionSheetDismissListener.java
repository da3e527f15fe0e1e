package fm.wawa.music.widget;

import android.view.View;

/**
 * Click handler that closes the ActionSheet's dialog.
 */
final class ActionSheetDismissListener implements View.OnClickListener {
    final ActionSheet dialog;
    
    ActionSheetDismissListener(ActionSheet actionsheet) {
        super();
        this.dialog = actionsheet;
    }

    public final void onClick(View view) {
        // Dismisses whether or not a cancel callback is set.
        dialog.dialog.dismiss();
    }
}
