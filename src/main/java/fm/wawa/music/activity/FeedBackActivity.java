/*
 * Feedback screen: the title bar's right button sends the typed text, and a TextWatcher keeps the
 * input filtered and its background in step with whether it is empty. onRightClick refuses blank
 * content and otherwise passes it to HttpUtils.feedback with the logged-in user's id and a
 * FeedbackCallback.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.util.Util;

public class FeedBackActivity extends BaseActivity implements TextWatcher {
	EditText contentEdit;
	int inputCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitleText("反馈");
		setRightText("发送");
		contentEdit = (EditText) findViewById(R.id.setting_et_content);
		contentEdit.addTextChangedListener(this);
	}

	@Override
	public void onRightClick(View view) {
		String content = contentEdit.getText().toString();
		// Blank text is refused locally and focus returns to the field, so no request is sent.
		if (StringUtils.isEmpty(content)) {
			Util.toastMessage(this, "内容不能为空");
			contentEdit.requestFocus();
		} else {
			// The user's id is read straight from the stored login user, so one must be stored.
			HttpUtils.feedback(SharePreferenceUtil.getLoginUser(this).getId(),
					content, "", new FeedbackCallback(this));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String origin = contentEdit.getText().toString();
		String filter = StringUtils.stringFilter(origin);
		// setText re-enters this callback; the comparison limits replacement to text the filter
		// actually changed.
		if (!origin.equals(filter)) {
			contentEdit.setText(filter);
		}
		// Keeps the cursor at the end after any replacement.
		contentEdit.setSelection(contentEdit.length());
		if (s.length() > 0) {
			contentEdit.setBackgroundResource(R.drawable.circle_input_pressed);
		} else {
			contentEdit.setBackgroundResource(R.drawable.circle_input_normal);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, FeedBackActivity.class);
		// With CLEAR_TOP, if this activity is already in the task, the activities above it are
		// finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The context must be an Activity, since it is cast to one for the slide-in transition.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_right_in,
				0);
	}
}
