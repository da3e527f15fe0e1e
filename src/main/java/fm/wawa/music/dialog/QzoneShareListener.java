/*
 * Click handler that passes the dialog's shareData to QQShareActivity through shareToQQ, and then
 * dismisses the dialog.
 */
package fm.wawa.music.dialog;

import android.view.View;

final class QzoneShareListener implements View.OnClickListener{
	
	final ShareDialog dialog;
	
	QzoneShareListener(final ShareDialog dialog ){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.shareToQQ(dialog.shareData);
		dialog.dismiss();
	}
}
