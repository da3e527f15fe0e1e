package fm.wawa.music.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import fm.wawa.music.R;
import fm.wawa.music.activity.AppStart;
import fm.wawa.music.beam.WXAccessToken;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	static WXEntryActivity respond(int errCode) {
		return respond(errCode, "code-7");
	}

	static WXEntryActivity respond(int errCode, String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		intent.putExtra(BaseResp.KEY_TYPE, SendAuth.Resp.TYPE);
		intent.putExtra(BaseResp.KEY_ERR_CODE, errCode);
		intent.putExtra(SendAuth.Resp.KEY_CODE, code);
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	/**
	 * WeChat's answer: its code buys a token, the token the WeChat profile, the profile a sign-in
	 * on the server; the user is saved and the screens are told to reload.
	 */
	@Test
	public void weChatCodeSignsInAndSavesUser() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharePreferenceUtil.clearAll(app);
		final WXEntryActivity entry = respond(BaseResp.ErrCode.ERR_OK);
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return entry.isFinishing();
			}
		}));
		// a new WeChat user: registered under the nickname WeChat's profile gave
		assertEquals("微信用户openid-code-7", SharePreferenceUtil.getLoginUser(app).getName());
		assertTrue(Util.isRefreshUserinfoActivity(app));
	}

	/** A code that WeChat's token service refuses gives no token: nothing is saved, nothing breaks. */
	@Test
	public void refusedCodeSavesNothing() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharePreferenceUtil.clearAll(app);
		respond(BaseResp.ErrCode.ERR_OK, "");
		AppStart.idleAWhile();
		assertNull(SharePreferenceUtil.getLoginName(app));
	}

	/** A token kept in a Bundle comes back with the time it had left. */
	@Test
	public void tokenKeptInABundleExpiresOnTime() {
		WXAccessToken token = WXAccessToken.parseAccessToken(new WXAccessToken("t", "7200").toBundle());
		assertTrue(token.isSessionValid());
		assertTrue(token.getExpiresTime() <= System.currentTimeMillis() + 7200 * 1000);
		assertFalse(WXAccessToken.parseAccessToken(new WXAccessToken("t", "-1").toBundle()).isSessionValid());
	}

	/** A cancelled sign-in says so and leaves the visitor signed out. */
	@Test
	public void cancelledSignInSavesNothing() {
		Context app = RuntimeEnvironment.getApplication();
		SharePreferenceUtil.clearAll(app);
		WXEntryActivity entry = respond(BaseResp.ErrCode.ERR_USER_CANCEL);
		assertTrue(entry.isFinishing());
		assertEquals(app.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
		assertNull(SharePreferenceUtil.getLoginName(app));
	}
}
