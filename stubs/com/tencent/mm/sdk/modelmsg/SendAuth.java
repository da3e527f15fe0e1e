// Stand-in for the WeChat SDK's sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth): the request
// the app sends and the response carrying the authorization code. In the response's Intent form
// (see BaseResp) KEY_CODE holds code.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

	private SendAuth() {
	}

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		public static final int TYPE = 1;
		public static final String KEY_CODE = "wx_auth_code";

		public String code;
	}
}
