package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import fm.wawa.music.R;
import fm.wawa.music.api.account.TokenStore;
import fm.wawa.music.beam.IShareToThird;

/**
 * Posts an item to Weibo as a status with the stored token; the text starts as the item's share
 * text and can be edited before sending.
 */
public class WBShareActivity extends BaseActivity {

	private EditText contentEdit;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_wbshare);
		setTitleText("分享到微博");
		setRightText("发送");
		IShareToThird shareData = (IShareToThird) getIntent().getSerializableExtra("data");
		contentEdit = (EditText) findViewById(R.id.et_content);
		contentEdit.setText(shareData.getContent());
	}

	@Override
	public void onRightClick(View view) {
		new com.sina.weibo.sdk.c.c(TokenStore.loadToken(this)).a(contentEdit.getText().toString(),
				new WeiboShareListener(this));
	}
}
