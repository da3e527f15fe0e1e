package fm.wawa.music.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import fm.wawa.music.R;
import fm.wawa.music.activity.AppStart;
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
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		intent.putExtra(BaseResp.KEY_TYPE, SendAuth.Resp.TYPE);
		intent.putExtra(BaseResp.KEY_ERR_CODE, errCode);
		intent.putExtra(SendAuth.Resp.KEY_CODE, "code-7");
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
