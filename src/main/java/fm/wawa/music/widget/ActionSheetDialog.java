/*
 * Builds a bottom-anchored action sheet: a title, a grid of text items each with an icon above it,
 * and a cancel text. The grid and the two close views get listeners that keep a reference to this
 * object. Those listeners read the package-private dialog and itemCallback fields when a click
 * happens. Because of this, setItemCallback can be called after construction and still takes
 * effect. A grid tap passes its position to the item callback and then dismisses the dialog.
 */
package fm.wawa.music.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.adapter.ArrayListAdapter;

public final class ActionSheetDialog {
    
    private Context context;
    private TextView titleView;
    private TextView noneView;
    private GridView gridView;
    /**
     * Shared with the listener classes, which dismiss it.
     */
    Dialog dialog;
    private TextView cancelView;
    /**
     * Stored, but no shown code reads it.
     */
    ActionSheetCancelCallback cancelCallback;
    ActionSheetItemCallback itemCallback;
    private int defaultColumns;

    class ActionSheetAdapter extends ArrayListAdapter<String> {
      
        private int icons[];

        /**
         * items and icons are paired by index, so icons needs at least as many entries as items.
         * Otherwise getView fails on the missing index.
         */
        public ActionSheetAdapter(Context context, String items[],
                int icons[]) {
            super(context);
            this.icons = icons;
            setList(items);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Recycled views are reused. The item layout's root must be a TextView because of the
            // cast below.
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.actionsheet_item, null);
            } else {
                view = convertView;
            }
            TextView textView = (TextView) view;
            textView.setText(getItem(position));
            Drawable drawable =mContext.getResources().getDrawable(icons[position]);
            // Places the icon above the text, using the drawable's own size.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            return view;
        }
    }
    
    public static interface ActionSheetCancelCallback {
    }

    public static interface ActionSheetItemCallback {
    
        public abstract void onClick(int index);
    }

    private ActionSheetDialog(Context context, String items[],
            int[] icons, int columns) {
        defaultColumns = 3;
        this.context = context;
        dialog = new Dialog(context, R.style.ShareDialog);
        // The root is inflated with no parent; setContentView attaches it later.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionsheet1, null);
        noneView = (TextView) linearLayout.findViewById(R.id.showNone);
        // A minimum size this large asks the layout to grow to whatever the window allows.
        linearLayout.setMinimumHeight(10000);
        linearLayout.setMinimumWidth(10000);
        titleView = (TextView) linearLayout.findViewById(R.id.title);
        gridView = (GridView) linearLayout.findViewById(R.id.content);
        cancelView = (TextView) linearLayout.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new ActionSheetCancelListener(this));
        // The showNone view is a second way to close the sheet without choosing an item.
        noneView.setOnClickListener(new ActionSheetHideListener(this));
        gridView.setNumColumns(columns);
        gridView.setAdapter(new ActionSheetAdapter(context, items, icons));
        gridView.setOnItemClickListener(new ActionSheetGridItemListener(this));
        // Gravity BOTTOM pins the window to the bottom of the screen. onWindowAttributesChanged
        // applies the changed parameters to the window.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(linearLayout);

    }
    
    /**
     * numColumns sets the grid width in items. For example, 6 items with 3 columns give two rows.
     */
    public ActionSheetDialog(Context context, String titleStr, String cancelStr, String items[], int icons[], int numColumns) {
        this(context, items, icons, numColumns);
        titleView.setText(titleStr);
        cancelView.setText(cancelStr);
    }

    public final void show() {
        dialog.show();
    }

    public final void setItemCallback(ActionSheetItemCallback callback) {
        itemCallback = callback;
    }

    /**
     * Only re-renders the items passed at construction, because the adapter gets no new list here.
     */
    public final void refresh() {
        ((ActionSheetAdapter)gridView.getAdapter()).notifyDataSetChanged();
    }
}
