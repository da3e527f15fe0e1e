package fm.wawa.music.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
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

import java.util.concurrent.TimeUnit;

import server.WawaServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private static WawaServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = WawaServer.start();
		System.setProperty(HttpUtils.SERVER, server.getBaseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(HttpUtils.SERVER);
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
		WXEntryActivity entry = respond(BaseResp.ErrCode.ERR_OK);
		for (int i = 0; i < 200 && !entry.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		assertTrue(entry.isFinishing());
		assertTrue(SharePreferenceUtil.getLoginName(app) != null);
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
