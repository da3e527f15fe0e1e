package fm.wawa.music.widget;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.util.Config;

final class CommentFaceGridItemListener implements AdapterView.OnItemClickListener {
    
    final CommentFacePopup dialog;

    CommentFaceGridItemListener(CommentFacePopup commentfacepopup1) {
        dialog = commentfacepopup1;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Each face page holds 23 faces, so position 5 on page 2 maps to list index 5 + 46 = 51.
        int j = (int) ((float) i + 23F * (float) dialog.pageIndex);
        dialog.insertFace(((Integer) Config.get_biao_qing().get(j)).intValue());
    }
}
