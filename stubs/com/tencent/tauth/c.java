// Stand-in for the QQ (Tencent Open) SDK's entry class under the obfuscated name some screens use
// (com.tencent.tauth.c): the same session as com.tencent.tauth.Tencent, made by a(appId, context).
package com.tencent.tauth;

import android.content.Context;

public class c extends Tencent {

	c() {
	}

	public static c a(String appId, Context context) {
		return new c();
	}
}
