/*
 * Bottom login sheet that offers WeChat sign-in. Tapping the WeChat button registers the app with
 * the WeChat SDK and, when WeChat is installed, sends an authorization request and closes the
 * sheet. Every other registered click, including the empty area and the plain login button, just
 * dismisses the sheet. Window sizing runs in the constructor and again in onCreate, after which
 * the sheet is docked to the bottom at full width.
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
import android.view.WindowManager;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;

public class LoginDialog extends Dialog implements View.OnClickListener {

    private IWXAPI wxApi;

    private ICallBack<UserInfo> loginCallback = new LoginCallback(this);

    public LoginDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.setCanceledOnTouchOutside(true);
        // Sizes the window before the layout exists; onCreate repeats the sizing once the content
        // view is set.
        this.adjustWindowSize(this.getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dlg_login);
        this.wxApi = WXAPIFactory.createWXAPI(this.getContext(), "YOUR_WECHAT_APP_ID");

        this.findViewById(R.id.btnWeixinLogin).setOnClickListener(this);
        this.findViewById(R.id.btnLogin).setOnClickListener(this);
        this.findViewById(R.id.rl_empty).setOnClickListener(this);
        // QQ and Weibo sign-in are LoginActivity's (android:onClick in dlg_login); this sheet offers WeChat.
        this.findViewById(R.id.btnQQLogin).setVisibility(View.GONE);
        this.findViewById(R.id.btnWeiboLogin).setVisibility(View.GONE);
        this.adjustWindowSize(this.getWindow().getAttributes());

        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(lp);
    }

    /**
     * Sets the height to the screen height minus the visible frame's top (the status bar), for
     * example 1920 - 72 = 1848 px, and sets the width to the full screen width.
     */
    private void adjustWindowSize(ViewGroup.LayoutParams attributes) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Rect frame = new Rect();
        // 获取可见区域，用于去掉状态栏高度
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        attributes.height = displayMetrics.heightPixels
                - frame.top;
        attributes.width = displayMetrics.widthPixels;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btnWeixinLogin) {
            this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // When WeChat is not installed, the sheet stays open and only a toast is shown.
            if (!this.wxApi.isWXAppInstalled()) {
                LogUtis.showTast(this.getContext(), "当前终端没有安装微信");
                return;
            }

            final SendAuth.Req req = new SendAuth.Req();
            // The request asks for the snsapi_userinfo scope with a fixed state value; the dialog
            // closes right after sending and does not wait for the reply.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            this.wxApi.sendReq(req);
            this.dismiss();
        } else if (v.getId() == R.id.btnLogin) {
            this.dismiss();
        } else {
            this.dismiss();
        }
    }
}
