/*
 * Small popup that wraps its content and shows an article's like, share and comment counts. After
 * construction, call bindData to fill the views from a JSObject.
 */
package fm.wawa.music.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.beam.JSObject;

public final class ArticleStatsPopup extends PopupWindow {
    private TextView likeView;
    private TextView shareView;
    private TextView commentView;
    private JSObject data;

    public ArticleStatsPopup(Context context) {
        // The layout is inflated with no parent. Both dimensions are WRAP_CONTENT, so the popup
        // sizes to its content.
        super(LayoutInflater.from(context).inflate(R.layout.popup_article_stats, null),
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        likeView = (TextView) getContentView().findViewById(R.id.stats_like);
        shareView = (TextView) getContentView().findViewById(R.id.stats_share);
        commentView = (TextView) getContentView().findViewById(R.id.stats_comment);
    }
    
    public final void dismiss() {
        super.dismiss();
    }

    public final void bindData(JSObject jsObject) {
        data = jsObject;
        // Selected only when the flag is exactly 1; any other value clears it.
        likeView.setSelected(data.getIsdz() == 1);
        likeView.setText(String.valueOf(data.getLike()));
        // The share view only gets a selected state here. Its text is not set.
        shareView.setSelected(data.getIsshare() == 1);
        commentView.setText(String.valueOf(data.getComment()));
    }
}
