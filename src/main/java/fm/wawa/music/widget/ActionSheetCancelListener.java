/*
 * Dismisses the dialog owned by the given ActionSheetDialog when its cancel view is tapped.
 */
package fm.wawa.music.widget;

import android.view.View;

final class ActionSheetCancelListener implements View.OnClickListener {
   
    final ActionSheetDialog dialog;

    ActionSheetCancelListener(ActionSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
