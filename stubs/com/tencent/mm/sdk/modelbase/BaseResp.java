// Stand-in for the WeChat SDK's base response (com.tencent.mm.sdk.modelbase.BaseResp): what WeChat
// hands back to the app's WXEntryActivity. Its Intent form (read by IWXAPI.handleIntent) is the extras
// named here: KEY_TYPE picks the response (SendAuth.Resp.TYPE or SendMessageToWX.Resp.TYPE),
// KEY_ERR_CODE is errCode (ErrCode.ERR_OK when absent).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public static final String KEY_TYPE = "wx_resp_type";
	public static final String KEY_ERR_CODE = "wx_resp_errcode";

	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
		int ERR_UNSUPPORT = -5;
	}
}
