/*
 * Edits a signature passed in through the "data" extra. On the right title button it returns the
 * non-empty text as the "data" extra with RESULT_OK and closes; empty text only gets a toast.
 */
package fm.wawa.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.util.Util;

public class EditSignatureActivity extends BaseActivity {

	EditText contentEdit;
	TextView countView;
	/**
	 * The counter starts out showing this limit.
	 */
	int maxLength = 30;
	private TextWatcher textWatcher = new SignatureTextWatcher(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("签名");
		setRightText("确定");
		setContentView(R.layout.activity_editsignature2);
		contentEdit = (EditText) findViewById(R.id.add_content);
		String data = getIntent().getStringExtra("data");
		contentEdit.setText(data);
		// Focus moves to another view, so the editor does not hold focus when the screen opens.
		findViewById(R.id.text_notuse).requestFocus();
		contentEdit.addTextChangedListener(textWatcher);
		countView = (TextView) findViewById(R.id.textChange);
		countView.setText(String.valueOf(maxLength) + "字");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRightClick(View v) {

		// length() counts characters as typed, so text of only spaces passes this check.
		if (contentEdit.length() == 0) {
			Util.toastMessage(this, "签名不能为空");
		} else {

			String txt = contentEdit.getText().toString();
			Intent i = new Intent();
			i.putExtra("data", txt);
			setResult(RESULT_OK, i);
			finish();
			// Called after finish, so it sets the exit animation of this closing activity.
			overridePendingTransition(0, R.anim.push_right_out);
		}
	}
}
