/*
 * Click handler attached to the shareShowNone view; it only dismisses the dialog.
 */
package fm.wawa.music.dialog;

import android.view.View;

final class ShowNoneListener implements View.OnClickListener {
	final ShareDialog dialog;

	ShowNoneListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
