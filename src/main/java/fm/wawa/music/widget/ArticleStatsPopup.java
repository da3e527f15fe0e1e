package fm.wawa.music.widget;

import android.widget.PopupWindow;
import android.widget.TextView;

import fm.wawa.music.beam.JSObject;

public final class ArticleStatsPopup extends PopupWindow {
    private TextView likeView;
    private TextView shareView;
    private TextView commentView;
    private JSObject data;
    
    public final void dismiss() {
        super.dismiss();
    }

    /**
     * A flag equal to 1 means liked or shared, and marks that view as selected. The like and
     * comment counts are shown as text.
     */
    public final void bindData(JSObject jsobject) {
        data = jsobject;
        likeView.setSelected(data.getIsdz() == 1);
        likeView.setText((new StringBuilder()).append(data.getLike()).toString());
        shareView.setSelected(data.getIsshare() == 1);
        commentView.setText((new StringBuilder()).append(data.getComment()).toString());
    }
}
