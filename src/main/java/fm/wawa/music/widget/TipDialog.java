package fm.wawa.music.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Small dialog for a short tip; BaseActivity closes any that is still showing when the screen
 * goes away.
 */
public class TipDialog extends Dialog {

	public TipDialog(Context context) {
		super(context);
	}
}
