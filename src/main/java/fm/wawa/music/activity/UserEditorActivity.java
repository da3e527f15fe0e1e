/*
 * The profile is held in userInfo, taken from the "user" extra. Edits change it in memory and
 * refresh the matching view; only the avatar upload and the save reach the server. Name, signature
 * and labels open their own screens as requests 101, 102 and 103, and area comes back as 100. Each
 * returns its value in a "data" extra. Avatar request 1 reads the camera file at imagePath, and
 * request 2 resolves a gallery Uri through ShareActivity.imageFile.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.adapter.UesrLabelAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserLabel;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.dialog.AvatarChangeDialog;
import fm.wawa.music.util.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * 编辑个人资料: avatar (camera or gallery, uploaded at once), nickname, signature, sex, area and
 * labels; the save button sends the whole profile to the server.
 */
public class UserEditorActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Every edit writes into this one object and the save sends it whole, so unsaved edits are
	 * dropped when the screen closes without saving.
	 */
	UserInfo userInfo;
	ImageView avatarView;
	/**
	 * Read when request 1 returns; it must hold the camera's output path by then.
	 */
	String imagePath;
	AvatarChangeDialog dialog;
	/**
	 * SexClickListener dismisses it, so it has to be showing before an option is clicked.
	 */
	AlertDialog sexDialog;
	private TextView nameView, signView, sexView, areaView;
	private GridView labelGrid;

	/**
	 * UserInfoActivity reloads the profile when request 400 comes back with RESULT_OK.
	 */
	public static void start(Activity from, UserInfo user) {
		Intent intent = new Intent(from, UserEditorActivity.class);
		intent.putExtra("user", user);
		from.startActivityForResult(intent, 400);
		from.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usereditor);
		userInfo = (UserInfo) getIntent().getSerializableExtra("user");

		// Inflated without a parent. If there is no action bar, the back and save buttons never
		// appear.
		View titleContent = LayoutInflater.from(this).inflate(R.layout.usereditor_title, null);
		titleContent.findViewById(R.id.editBack).setOnClickListener(new UserEditorBackClickListener(this));
		titleContent.findViewById(R.id.editSave).setOnClickListener(this);
		if (getActionBar() != null) {
			getActionBar().setCustomView(titleContent);
			getActionBar().setDisplayShowCustomEnabled(true);
		}

		avatarView = (ImageView) findViewById(R.id.editAvatar);
		nameView = (TextView) findViewById(R.id.editName);
		signView = (TextView) findViewById(R.id.editSign);
		sexView = (TextView) findViewById(R.id.editSex);
		areaView = (TextView) findViewById(R.id.editArea);
		labelGrid = (GridView) findViewById(R.id.UserLabels);
		TextView labelView = (TextView) findViewById(R.id.tvLabel);
		labelView.setText("标签");

		findViewById(R.id.editAvatarLayout).setOnClickListener(this);
		findViewById(R.id.editNameLayout).setOnClickListener(this);
		findViewById(R.id.editSignLayout).setOnClickListener(this);
		findViewById(R.id.editSexLayout).setOnClickListener(new SexDialogClickListener(this));
		findViewById(R.id.editAreaLayout).setOnClickListener(new CityPickClickListener(this));
		labelView.setOnClickListener(this);

		Util.displayImage(avatarView, userInfo.getPimg());
		nameView.setText(userInfo.getName());
		signView.setText(userInfo.getSign());
		sexView.setText(userInfo.getGenter());
		areaView.setText(userInfo.getAddr());
		showLabels();
	}

	private void showLabels() {
		// The copy lets a null label list show as an empty grid.
		ArrayList<UserLabel> labels = new ArrayList<UserLabel>();
		if (userInfo.getLabels() != null) {
			labels.addAll(userInfo.getLabels());
		}
		labelGrid.setAdapter(new UesrLabelAdapter(this, labels, null, false));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.editAvatarLayout:
			// A new dialog is built on each click; the dialog field keeps the latest one.
			dialog = new AvatarChangeDialog(this, "更换头像", new AvatarPickClickListener(this));
			dialog.show();
			break;
		case R.id.editNameLayout:
			intent = new Intent(this, EditUsernameActivity.class);
			intent.putExtra("data", userInfo.getName());
			startActivityForResult(intent, 101);
			break;
		case R.id.editSignLayout:
			intent = new Intent(this, EditSignatureActivity.class);
			intent.putExtra("data", userInfo.getSign());
			startActivityForResult(intent, 102);
			break;
		case R.id.tvLabel:
			intent = new Intent(this, UserLabelActivity.class);
			// Sent as a fresh ArrayList, so a null label list arrives as an empty one and the
			// extra is always Serializable.
			ArrayList<UserLabel> labels = new ArrayList<UserLabel>();
			if (userInfo.getLabels() != null) {
				labels.addAll(userInfo.getLabels());
			}
			intent.putExtra("data", labels);
			startActivityForResult(intent, 103);
			break;
		case R.id.editSave:
			// UserEditorSaveCallback enables the button again when the server answers.
			v.setEnabled(false);
			HttpUtils.saveUserInfo(userInfo, new UserEditorSaveCallback(this, v));
			break;
		}
	}

	/**
	 * 0 = 男, 1 = 女 (the values the server and the profile page use).
	 */
	final class SexClickListener implements View.OnClickListener {
		private final int sex;

		SexClickListener(int sex) {
			this.sex = sex;
		}

		@Override
		public void onClick(View v) {
			// The profile stores the sex as text, so the index becomes "男" or "女" before it is
			// saved and shown.
			userInfo.setGender(sex == 0 ? "男" : "女");
			sexView.setText(userInfo.getGenter());
			sexDialog.dismiss();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or edit changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			// new File throws on a null path, so imagePath must be set before the camera returns.
			HttpUtils.uploadFile(new File(imagePath), new AvatarUploadCallback(this));
			break;
		case 2:
			if (data != null && data.getData() != null) {
				HttpUtils.uploadFile(new File(ShareActivity.imageFile(this, data.getData())), new AvatarUploadCallback(this));
			}
			break;
		case 100:
			// Cases 100 to 103 expect the child screen to return an Intent carrying "data".
			userInfo.setAddr(data.getStringExtra("data"));
			areaView.setText(userInfo.getAddr());
			break;
		case 101:
			userInfo.setName(data.getStringExtra("data"));
			nameView.setText(userInfo.getName());
			break;
		case 102:
			userInfo.setSign(data.getStringExtra("data"));
			signView.setText(userInfo.getSign());
			break;
		case 103:
			// The returned list replaces the old one entirely, and the grid is then rebuilt from
			// it.
			userInfo.setLabels((ArrayList<UserLabel>) data.getSerializableExtra("data"));
			showLabels();
			break;
		}
	}

	/**
	 * Back to the profile, which reloads what the server holds.
	 */
	void goBack() {
		// RESULT_OK is set even when nothing was saved, so the caller reloads every time.
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}
}
