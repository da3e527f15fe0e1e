// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory). There is no WeChat
// app here and nothing goes outward: the handle plays an installed WeChat that takes every request
// (sendReq returns true and sends nothing), and what WeChat would hand back comes in the way the real
// SDK brings it, as an Intent to the app's WXEntryActivity, whose handleIntent reads the response from
// the extras described in BaseResp and SendAuth.Resp and passes it to onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApi();
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi();
	}

	static final class WXApi implements IWXAPI {

		public boolean registerApp(String appId) {
			return true;
		}

		public boolean isWXAppInstalled() {
			return true;
		}

		public boolean sendReq(BaseReq req) {
			return true;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null) {
				return false;
			}
			BaseResp resp;
			switch (intent.getIntExtra(BaseResp.KEY_TYPE, 0)) {
			case SendAuth.Resp.TYPE:
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = intent.getStringExtra(SendAuth.Resp.KEY_CODE);
				resp = auth;
				break;
			case SendMessageToWX.Resp.TYPE:
				resp = new SendMessageToWX.Resp();
				break;
			default:
				return false;
			}
			resp.errCode = intent.getIntExtra(BaseResp.KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			handler.onResp(resp);
			return true;
		}
	}
}
