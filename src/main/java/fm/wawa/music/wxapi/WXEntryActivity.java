/*
 * The Weixin SDK calls back into this activity. onCreate and onNewIntent hand the launching intent
 * to IWXAPI, which then invokes onResp. A successful login response starts the token, profile and
 * register-and-login callback chain and leaves the activity open for LoginCallback to finish;
 * every other response shows a result toast and finishes at once. After a successful share, the
 * static sharedItem picks which share statistic is recorded.
 */
package fm.wawa.music.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.IShareToThird;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.stats.Statistics;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Package-visible so UserInfoCallback can pass it to the final login request.
	 */
	ICallBack<UserInfo> userInfoCallback = new LoginCallback(this);
	private IWXAPI wxApi;
	private String extraKey = "";
	/**
	 * Static, so the code that starts a share can set it before Weixin returns to this activity.
	 */
	public static IShareToThird sharedItem = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		intent.getStringExtra(this.extraKey);
		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
		this.wxApi.handleIntent(getIntent(), this);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current for the newly delivered intent.
		setIntent(intent);
		this.wxApi.handleIntent(intent, this);
	}

	public void onReq(BaseReq req) {
	}

	public void onResp(BaseResp resp) {
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if (resp instanceof SendAuth.Resp) {
				SendAuth.Resp sdkResp = (SendAuth.Resp) resp;
				HttpUtils.getWeiXinToken("YOUR_WEIXIN_APP_ID",
						"YOUR_WEIXIN_APP_SECRET", sdkResp.code,
						"authorization_code",
						new TokenCallback(this));
				// Returning skips the toast and finish(), so the activity stays alive until the
				// asynchronous chain completes.
				return;

			} else if (sharedItem != null) {
				if (sharedItem instanceof Track) {
					Track curTrack = (Track) sharedItem;
					// Each id is turned into a string by concatenating it with "".
					Statistics.shareMusic(curTrack.getId() + "");
				} else if (sharedItem instanceof Album) {
					Album curAlbum = (Album) sharedItem;
					Statistics.shareMagazine(curAlbum.getId() + "");
				} else if (sharedItem instanceof Article) {
					Article curFeed = (Article) sharedItem;
					Statistics.shareArticle(curFeed.getId() + "");
				}
			}
			result = R.string.errcode_success;
			break;

		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;

		// Communication errors, unsupported requests and unrecognized codes all share the unknown
		// message.
		case BaseResp.ErrCode.ERR_COMM:
		case BaseResp.ErrCode.ERR_UNSUPPORT:
		default:
			result = R.string.errcode_unknown;
			break;
		}

		// result holds a string resource id; for example, a user cancel shows errcode_cancel.
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
}
