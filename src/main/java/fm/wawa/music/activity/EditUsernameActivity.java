/*
 * Edits a nickname passed in through the "data" extra. On the right title button it returns the
 * non-empty text as the "data" extra with RESULT_OK and closes with a slide-out animation; an
 * empty field only shows a toast.
 */
package fm.wawa.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import fm.wawa.music.R;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.ClearableEditTextWithIcon;

public class EditUsernameActivity extends BaseActivity implements
		View.OnClickListener {

	LinearLayout userLayout;

	private ClearableEditTextWithIcon signatureEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("昵称");
		setContentView(R.layout.activity_editsignature);
		setRightText("确定");
		userLayout = (LinearLayout) findViewById(R.id.editUserLayout);
		signatureEdit = (ClearableEditTextWithIcon) findViewById(R.id.signature);
		String data = getIntent().getStringExtra("data");

		signatureEdit.setText(data);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRightClick(View v) {
		// length() counts characters as typed, so a nickname of only spaces is accepted.
		if (signatureEdit.length() == 0) {
			Util.toastMessage(this, "昵称不能为空");
		} else {
			String txt = signatureEdit.getText().toString();
			Intent i = new Intent();
			i.putExtra("data", txt);
			setResult(RESULT_OK, i);
			finish();
			// Called after finish, so it applies to this activity's closing transition.
			overridePendingTransition(0, R.anim.push_right_out);
		}
	}

	@Override
	public void onClick(View v) {
		LogUtis.showTast(this, "我被点击了啊");
	}

}
