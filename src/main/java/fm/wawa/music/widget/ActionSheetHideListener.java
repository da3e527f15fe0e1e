/*
 * Dismisses the ActionSheetDialog when its showNone area is tapped, closing it without choosing an
 * item.
 */
package fm.wawa.music.widget;

import android.view.View;

final class ActionSheetHideListener implements View.OnClickListener {
   
    final ActionSheetDialog dialog;

  
    ActionSheetHideListener(ActionSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
