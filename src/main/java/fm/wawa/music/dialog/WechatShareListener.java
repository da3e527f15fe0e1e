/*
 * Click handler that sends the dialog's shareData to a WeChat chat (toMoment false, the session
 * scene) and then dismisses the dialog.
 */
package fm.wawa.music.dialog;

import android.view.View;

final class WechatShareListener implements View.OnClickListener {

	final ShareDialog dialog;
	
	WechatShareListener(ShareDialog shareDialog) {
		this.dialog = shareDialog;
	}
	
	@Override
	public void onClick(View v) {
	    dialog.sendToWeChat(dialog.shareData, false);
	    dialog.dismiss();
	}
}
