/*
 * Bottom sheet for picking a new avatar photo. The caller supplies the title and one click
 * listener that receives both the photo and the camera buttons, so that listener must tell them
 * apart by view id. The constructor sizes the window to the screen, and onCreate inflates the
 * layout, docks it to the bottom with an animation and wires the dismissing buttons. The layoutUp
 * area, the cancel button and any touch outside the sheet close it without calling the caller's
 * listener.
 */
package fm.wawa.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import fm.wawa.music.R;

/**
 * 选择照片的弹出框
 */
public final class AvatarChangeDialog extends Dialog {
    private View.OnClickListener clickListener;
    private String title;
    private Context context;

    public AvatarChangeDialog(final Context context, final String title, final View.OnClickListener clickListener) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.clickListener = clickListener;
        this.title = title;


        // Window height is the screen height minus the top of the visible frame, which leaves out
        // the status bar; for example, 1920 minus 72 gives 1848 px.
        final ViewGroup.LayoutParams attributes = this.getWindow().getAttributes();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // 获取屏幕宽、高用
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final Rect frame = new Rect();
        // 获取可见区域，用于去掉状态栏高度
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        attributes.height = displayMetrics.heightPixels
                - frame.top;
        attributes.width = displayMetrics.widthPixels;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dlg_avatar_change);

        final TextView btnPhoto = (TextView) this.findViewById(R.id.btnPhoto);
        final TextView btnCarmer = (TextView) this.findViewById(R.id.btnCarmer);

        //注册点击事件
        final TextView layoutUp = (TextView) this.findViewById(R.id.layoutUp);
        final TextView shareTitle = (TextView) this.findViewById(R.id.shareTitle);
        shareTitle.setText(title);
        layoutUp.setOnClickListener(new AvatarLayoutClickListener(this));
        final Button btnCancel = (Button) this.findViewById(R.id.cancel);

        final Window window = this.getWindow();
        window.setWindowAnimations(R.style.AvatarDialogAnimation);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Bottom gravity with full width makes the sheet span the bottom edge, and
        // onWindowAttributesChanged pushes the edited attributes to the window.
        lp.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);

        // Both buttons share the caller's listener, and nothing here dismisses the dialog on those
        // taps, so the caller must close it if it should close.
        btnPhoto.setOnClickListener(clickListener);
        btnCarmer.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(new AvatarCancelClickListener(this));
    }
}
