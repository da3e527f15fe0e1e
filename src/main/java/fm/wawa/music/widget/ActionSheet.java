/*
 * Builds a dialog from the actionsheet layout that sits at the bottom edge at full width. It holds
 * the title, one centred text row per item and a cancel row, and a touch outside the dialog
 * cancels it. The cancel row's listener and the list's item listener each receive this sheet.
 * Through its package fields they can reach the dialog and the item callback.
 */
package fm.wawa.music.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.adapter.ArrayListAdapter;

/**
 * Dialog anchored to the bottom edge, with a title, a list of text items and a cancel row: the
 * text-list form of ActionSheetDialog.
 */
public final class ActionSheet {

	/**
	 * These are package-visible, so the listener classes in this package can read them.
	 */
	Dialog dialog;
	CancelCallback cancelCallback;
	ArticleSharePickerItemListener itemCallback;

	/**
	 * Declares no methods.
	 */
	public static interface CancelCallback {
	}

	public static interface ArticleSharePickerItemListener {

		public abstract void onClick(int which);
	}

	class ActionSheetAdapter extends ArrayListAdapter<String> {

		ActionSheetAdapter(Context context, String[] items) {
			super(context);
			setList(items);
		}

		/**
		 * When a convertView is passed in, it is reused. Gravity and text are set on every call,
		 * so a recycled row always shows its own item.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The built-in simple_list_item_1 row has a TextView as its root, which the cast
				// below relies on.
				convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, null);
			}
			TextView textView = (TextView) convertView;
			textView.setGravity(Gravity.CENTER);
			textView.setText(getItem(position));
			return convertView;
		}
	}

	public ActionSheet(Context context, String title, String cancel, String[] items) {
		dialog = new Dialog(context, R.style.ShareDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.actionsheet, null);
		((TextView) view.findViewById(R.id.title)).setText(title);
		TextView cancelView = (TextView) view.findViewById(R.id.cancel);
		cancelView.setText(cancel);
		cancelView.setOnClickListener(new ActionSheetDismissListener(this));
		ListView listView = (ListView) view.findViewById(R.id.content);
		listView.setAdapter(new ActionSheetAdapter(context, items));
		listView.setOnItemClickListener(new ActionSheetItemClickListener(this));
		// Gravity and width take effect only once onWindowAttributesChanged hands the changed
		// attributes back to the window.
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(layoutParams);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
	}

	public final void show() {
		dialog.show();
	}

	/**
	 * With no listener set, a tap on an item only closes the sheet.
	 */
	public final void setItemClickListener(ArticleSharePickerItemListener listener) {
		// The listener is kept for the item listener to read when a tap happens, so it can be set
		// or replaced after the sheet is built.
		itemCallback = listener;
	}
}
