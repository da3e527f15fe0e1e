/*
 * Click handler that only dismisses the ShareDialog it was built with; it shares nothing.
 */
package fm.wawa.music.dialog;

import android.view.View;

final class CancelShareListener implements View.OnClickListener {

	final ShareDialog dialog;

	CancelShareListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
