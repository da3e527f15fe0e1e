// Stand-in for the Weibo SDK's exception (obfuscated com.sina.weibo.sdk.b.c).
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public c(String message) {
		super(message);
	}
}
