/*
 * Reads the item to share from the intent's "data" extra, then either forwards it straight to
 * WBShareActivity when the stored token passes its a() check, or builds a handler with a
 * WBAuthListener that calls startShare back once sign-in succeeds. onActivityResult hands results
 * on to that handler.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import fm.wawa.music.api.account.TokenStore;
import fm.wawa.music.beam.IShareToThird;

/**
 * Signs in to Weibo through the Weibo app, then hands the item to WBShareActivity. A token still
 * valid goes there at once.
 */
public class WBAuthActivity extends Activity {

	IShareToThird shareData;
	private com.sina.weibo.sdk.a.a.a_2 ssoHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		shareData = (IShareToThird) getIntent().getSerializableExtra("data");
		if (TokenStore.loadToken(this).a()) {
			startShare(this);
			return;
		}
		ssoHandler = new com.sina.weibo.sdk.a.a.a_2(this, new com.sina.weibo.sdk.a.b(this, "YOUR_WEIBO_APP_KEY",
				"http://www.sina.com", "email,direct_messages_read,direct_messages_write,"
						+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
						+ "follow_app_official_microblog," + "invitation_write"));
		ssoHandler.a(new WBAuthListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null when the token check passed and onCreate returned early.
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	/**
	 * Static and package-visible so WBAuthListener can call it; finish drops this screen, so back
	 * from the share screen skips it.
	 */
	static void startShare(WBAuthActivity activity) {
		Intent intent = new Intent(activity, WBShareActivity.class);
		intent.putExtra("data", activity.shareData);
		activity.startActivity(intent);
		activity.finish();
	}
}
