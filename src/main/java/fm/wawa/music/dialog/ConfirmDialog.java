/*
 * Reusable confirm/cancel dialog that is built only through create(), which shows it, inflates its
 * layout and gives both buttons default listeners that just dismiss it. Callers then fill in the
 * title and content and may replace either button's text and listener. Each setter looks its view
 * up again, so the setters only work after create() has set the content view. Every create() call
 * overwrites the static instance field.
 */
package fm.wawa.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fm.wawa.music.R;

/**
 * 通用确认框
 */
public final class ConfirmDialog extends Dialog {

    /**
     * Holds the most recently created dialog.
     */
    static ConfirmDialog instance;

    private TextView titleView;

    private TextView contentView;

    private Button confirmButton;

    private Button cancelButton;

    private ConfirmDialog(final Context context) {
        super(context, R.style.NotTitleBarDialog);
    }

    /**
     * show() runs before setContentView, so the returned dialog is already visible, and the title,
     * content and button setters change it while it is on screen.
     */
    public static ConfirmDialog create(final Context context) {
        ConfirmDialog.instance = new ConfirmDialog(context);
        ConfirmDialog.instance.show();
        ConfirmDialog.instance.setContentView(R.layout.confirm_dialog_item5);
        ConfirmDialog.instance.findViewById(R.id.confirm).setOnClickListener(new ConfirmClickListener(ConfirmDialog.instance));
        ConfirmDialog.instance.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(ConfirmDialog.instance));
        return ConfirmDialog.instance;
    }


    @Override
    public final void setTitle(final int title) {
        this.titleView = (TextView) this.findViewById(R.id.confirm_dialog_title_tv);
        this.titleView.setText(title);
    }

    public final void showNetworkError() {
        this.contentView = (TextView) this.findViewById(R.id.confirm_dialog_content);
        this.contentView.setText(R.string.not_network_tips);
    }

    public final void setTitleText(final String title) {
        this.titleView = (TextView) this.findViewById(R.id.confirm_dialog_title_tv);
        this.titleView.setText(title);
    }

    public final void setContentText(final String text) {
        this.contentView = (TextView) this.findViewById(R.id.confirm_dialog_content);
        this.contentView.setText(text);
    }

    /**
     * Replaces the default dismissing listener, so the new listener must dismiss the dialog itself
     * if the dialog should close.
     */
    public final void setCancelButton(final CharSequence text, final View.OnClickListener l) {
        this.cancelButton = (Button) this.findViewById(R.id.cancel);
        this.cancelButton.setText(text);
        this.cancelButton.setOnClickListener(l);
    }

    public final void setConfirmButton(final CharSequence text, final View.OnClickListener l) {
        this.confirmButton = (Button) this.findViewById(R.id.confirm);
        this.confirmButton.setOnClickListener(l);
        this.confirmButton.setText(text);
    }
}
