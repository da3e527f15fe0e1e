/*
 * Forwards a grid item click to the owning ActionSheetDialog's item callback, passing the clicked
 * position.
 */
package fm.wawa.music.widget;

import android.view.View;
import android.widget.AdapterView;

final class ActionSheetGridItemListener implements AdapterView.OnItemClickListener {
   
    final ActionSheetDialog dialog;

    ActionSheetGridItemListener(ActionSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.itemCallback != null) {
            dialog.itemCallback.onClick(position);
        }
        // The sheet closes even when no callback was set.
        dialog.dialog.dismiss();
    }
}
