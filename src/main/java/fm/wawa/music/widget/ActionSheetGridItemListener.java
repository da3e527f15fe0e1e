package fm.wawa.music.widget;

import android.view.View;
import android.widget.AdapterView;

final class ActionSheetGridItemListener implements AdapterView.OnItemClickListener {
   
    final ActionSheetDialog dialog;

    ActionSheetGridItemListener( ActionSheetDialog actionsheetdialog1) {
        super();
        dialog = actionsheetdialog1;
    }

    /**
     * Passes the tapped grid position, which indexes the items array, to the callback, then always
     * closes the dialog.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (dialog.itemCallback != null) {
            dialog.itemCallback.onClick(i);
        }
        dialog.dialog.dismiss();
    }
}
