// Stand-in for the WeChat SDK's share messages (com.tencent.mm.sdk.modelmsg.SendMessageToWX): the
// request that shares a WXMediaMessage to a chat or to Moments, and the response to it.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}

	public static class Resp extends BaseResp {
		public static final int TYPE = 2;
	}
}
