/*
 * The track comes in as the "data" extra that start puts. selectImage opens photoMenu. Camera
 * result 1 uploads the file at photoPath, and gallery result 2 uploads the file that imageFile
 * resolves, each with an UploadCallback. The share button posts the text, adding imageUrl only
 * when it is set and ckImage is checked. ShareActivityResultCallback then re-enables the button
 * and closes the screen.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Track;
import fm.wawa.music.dialog.AvatarChangeDialog;
import fm.wawa.music.util.Util;

import java.io.File;

/**
 * Composes a share of one track for the music circle: a few words, and a photo taken or picked,
 * uploaded first and sent with the share while ckImage stays checked.
 */
public class ShareActivity extends BaseActivity {

	Track share;
	String photoPath;
	AvatarChangeDialog photoMenu;
	String imageUrl;
	ImageView imageView;
	private EditText contentEdit;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// onCreate needs a Track under "data"; start is what supplies it, and a missing one fails
		// on the first share call below.
		share = (Track) getIntent().getSerializableExtra("data");
		setContentView(R.layout.activity_share_music);
		setTitleText("分享音乐");
		setRightText("分享");
		contentEdit = (EditText) findViewById(R.id.et_content);
		imageView = (ImageView) findViewById(R.id.shareImage);
		ImageView barImage = (ImageView) findViewById(R.id.bar_image);
		Util.displayImage(barImage, share.getImage());
		barImage.setOnClickListener(new ShareActivityImageClickListener(this));
		((TextView) findViewById(R.id.song_name)).setText(share.getName());
		((TextView) findViewById(R.id.singer_name)).setText(share.getAutor());
		photoMenu = new AvatarChangeDialog(this, "添加图片", new ShareOptionClickListener(this));
	}

	public static void start(Context context, Track track) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("data", track);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
	}

	public void selectImage(View view) {
		photoMenu.show();
	}

	/**
	 * Once a photo is up, it takes the place of the add-photo button.
	 */
	static void hideAddPhoto(ShareActivity activity) {
		activity.findViewById(R.id.addPhoto).setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or gallery leaves the screen as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			HttpUtils.uploadFile(new File(photoPath), new UploadCallback(this));
		} else if (requestCode == 2 && data != null && data.getData() != null) {
			HttpUtils.uploadFile(new File(imageFile(this, data.getData())), new UploadCallback(this));
		}
	}

	/**
	 * The file behind a picked image: the media store's path for a content Uri, the Uri's own
	 * path otherwise.
	 */
	static String imageFile(Context context, Uri uri) {
		String path = uri.getPath();
		// Only the DATA column is requested. The Uri's own path stays in place if there is no
		// cursor, no row, or a null value.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
				null, null);
		if (cursor != null) {
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				path = cursor.getString(0);
			}
			// Closed only when the query returned a cursor.
			cursor.close();
		}
		return path;
	}

	@Override
	public void onRightClick(View view) {
		// The button is disabled only when com.sina.weibo.sdk.d.c.a returns true for the
		// application; ShareActivityResultCallback enables it again on either outcome.
		if (com.sina.weibo.sdk.d.c.a(WawaApplication.getInstance())) {
			view.setEnabled(false);
		}
		// With no upload yet, or the box unchecked, an empty string is sent as the image.
		boolean withImage = imageUrl != null && ((CheckBox) findViewById(R.id.ckImage)).isChecked();
		HttpUtils.shareToMusicCircle(this, share, share.getName(), "", contentEdit.getText().toString(),
				withImage ? imageUrl : "", 0, new ShareActivityResultCallback(this, view));
	}

	@Override
	public void onBack(View view) {
		finish();
		// 0 keeps the screen below still while this one slides out at the bottom.
		overridePendingTransition(0, R.anim.fm_push_bottom_out);
	}
}
