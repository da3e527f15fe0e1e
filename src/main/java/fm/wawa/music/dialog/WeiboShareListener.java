/*
 * Click handler for Weibo: depending on a check from the Weibo SDK, it either opens WBAuthActivity
 * with shareData or falls back to the dialog's shareToWeibo flow. It dismisses the dialog in both
 * cases.
 */
package fm.wawa.music.dialog;

import android.content.Intent;
import android.view.View;

import fm.wawa.music.activity.WBAuthActivity;

final class WeiboShareListener implements View.OnClickListener {

	final ShareDialog dialog;
	
	WeiboShareListener(ShareDialog shareDialog) {
		this.dialog = shareDialog;
	}
	
	@Override
	public void onClick(View v) {
		if (com.sina.weibo.sdk.api.a.h.a(dialog.context, "YOUR_WEIBO_APP_KEY").a()) {
			Intent wbIntent = new Intent(dialog.context, WBAuthActivity.class);
			wbIntent.putExtra("data", dialog.shareData);
			dialog.context.startActivity(wbIntent);
		} else {
			dialog.shareToWeibo(dialog.shareData);
		}
		dialog.dismiss();
	}
}
