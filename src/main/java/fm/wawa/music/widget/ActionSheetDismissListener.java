/*
 * Click listener that dismisses the dialog held by an ActionSheet, whatever view it is attached
 * to.
 */
package fm.wawa.music.widget;

import android.view.View;

final class ActionSheetDismissListener implements View.OnClickListener {
    final ActionSheet sheet;
    
    ActionSheetDismissListener(ActionSheet sheet) {
        super();
        this.sheet = sheet;
    }

    public final void onClick(View view) {
        sheet.dialog.dismiss();
    }
}
