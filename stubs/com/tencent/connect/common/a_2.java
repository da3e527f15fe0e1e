// Stand-in for the QQ (Tencent Open) SDK's result helper (obfuscated com.tencent.connect.common.a_2):
// hands the activity result QQ returned to the listener. The result's Intent form is these extras:
// KEY_RESULT is RESULT_COMPLETE (KEY_RESPONSE holds the response text), RESULT_ERROR (KEY_ERROR_MESSAGE)
// or anything else, which counts as cancelled.
package com.tencent.connect.common;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class a_2 {
	public static final String KEY_RESULT = "qq_result";
	public static final String KEY_RESPONSE = "qq_response";
	public static final String KEY_ERROR_MESSAGE = "qq_error_message";
	public static final String RESULT_COMPLETE = "complete";
	public static final String RESULT_ERROR = "error";

	private a_2() {
	}

	public static void a(Intent data, IUiListener listener) {
		String result = data == null ? null : data.getStringExtra(KEY_RESULT);
		if (RESULT_COMPLETE.equals(result)) {
			listener.onComplete(data.getStringExtra(KEY_RESPONSE));
		} else if (RESULT_ERROR.equals(result)) {
			listener.onError(new UiError(data.getStringExtra(KEY_ERROR_MESSAGE)));
		} else {
			listener.onCancel();
		}
	}
}
