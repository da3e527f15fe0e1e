/*
 * Turns a tap in one page of the comment face grid into a face id and inserts it through
 * CommentFacePopup.insertFace.
 */
package fm.wawa.music.widget;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.util.Config;

final class CommentFaceGridItemListener implements AdapterView.OnItemClickListener {
    
    final CommentFacePopup popup;

    CommentFaceGridItemListener(CommentFacePopup popup) {
        this.popup = popup;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Pages hold 23 faces each, which matches the 23 passed to addFacePages. For example, page
        // 2, position 4 gives 4 + 46 = 50. pageIndex must hold the page on screen.
        int index = position + 23 * popup.pageIndex;
        popup.insertFace(Config.get_biao_qing().get(index));
    }
}
