// Stand-in for the QQ (Tencent Open) SDK's error report (com.tencent.tauth.UiError).
package com.tencent.tauth;

public class UiError {
	public final String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
