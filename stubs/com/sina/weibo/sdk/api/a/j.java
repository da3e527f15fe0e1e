// Stand-in for the Weibo SDK's share API factory under the second obfuscated name the code uses
// (com.sina.weibo.sdk.api.a.j): the same factory as com.sina.weibo.sdk.api.a.h.
package com.sina.weibo.sdk.api.a;

public class j extends h {

	private j() {
	}
}
