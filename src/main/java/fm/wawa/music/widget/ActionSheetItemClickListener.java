package fm.wawa.music.widget;

import android.view.View;
import android.widget.AdapterView;

final class ActionSheetItemClickListener implements AdapterView.OnItemClickListener {
   
    final ActionSheet dialog;

    ActionSheetItemClickListener( ActionSheet actionsheet1) {
        super();
        dialog = actionsheet1;
    }

    /**
     * Passes the tapped position to the item callback, if one is set, then always closes the
     * dialog.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (dialog.itemCallback != null) {
            dialog.itemCallback.onClick(i);
        }
        dialog.dialog.dismiss();
    }
}
