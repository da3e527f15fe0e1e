/*
 * Passes a clicked item's position to the ActionSheet's item callback, if one is set. It then
 * always dismisses the sheet's dialog.
 */
package fm.wawa.music.widget;

import android.view.View;
import android.widget.AdapterView;

final class ActionSheetItemClickListener implements AdapterView.OnItemClickListener {
   
    final ActionSheet sheet;

    ActionSheetItemClickListener(ActionSheet sheet) {
        super();
        this.sheet = sheet;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (sheet.itemCallback != null) {
            sheet.itemCallback.onClick(position);
        }
        sheet.dialog.dismiss();
    }
}
