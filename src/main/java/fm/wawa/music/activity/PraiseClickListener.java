/*
 * Click handler for the praise button: a selected button means the share was already praised, so
 * it shows a long toast and sends nothing; otherwise it sends praiseShare with the login name and
 * the share's fid as a string, handled by PraiseCallback.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Share;
import fm.wawa.music.util.SharePreferenceUtil;

final class PraiseClickListener implements View.OnClickListener {
    final PushMessageDetails details;
    private final Activity activity;
    private final Share share;

    PraiseClickListener(PushMessageDetails details, Activity activity, Share share) {
        this.details = details;
        this.activity = activity;
        this.share = share;
    }

    @Override
    public final void onClick(View v) {
        if (this.details.praiseButton.isSelected()) {
            Toast.makeText(this.activity, "你已经赞过了", Toast.LENGTH_LONG).show();
            this.details.praiseButton.setSelected(true);
            return;
        }
        HttpUtils.praiseShare(SharePreferenceUtil.getLoginName(this.activity), String.valueOf(this.share.getFid()), new PraiseCallback(this, this.activity, this.share));
    }
}
