// Stand-in for the WeChat SDK's base request (com.tencent.mm.sdk.modelbase.BaseReq): the common part
// of what the app hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
