/*
 * Click handler that sends the dialog's shareData to WeChat with toMoment true, which selects the
 * timeline scene, and then dismisses the dialog.
 */
package fm.wawa.music.dialog;

import android.view.View;

final class MomentShareListener implements View.OnClickListener{
	
	final ShareDialog dialog;
	
	MomentShareListener(final ShareDialog dialog ){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.sendToWeChat(dialog.shareData, true);
		dialog.dismiss();
	}

}
