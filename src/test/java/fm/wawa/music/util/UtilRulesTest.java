package fm.wawa.music.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the screens rely on: time labels, input filtering, places, the network filter of
 * clicks, and the password cipher of SharePreferenceUtil.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

	private static final long MINUTE = 60 * 1000L;

	@Test
	public void timeAgoAndPlayerTimes() {
		Context context = RuntimeEnvironment.getApplication();
		long now = System.currentTimeMillis();
		assertEquals("刚刚", TimeUtils.getTimeAgo(now - 59 * 1000L, context));
		assertEquals("5分钟前", TimeUtils.getTimeAgo(now - 5 * MINUTE - 1000L, context));
		assertEquals("3小时前", TimeUtils.getTimeAgo(now - 3 * 60 * MINUTE, context));
		assertEquals("7天前", TimeUtils.getTimeAgo(now - 7 * 24 * 60 * MINUTE, context));
		assertEquals("2015-03-04", TimeUtils.getTimeAgo(new GregorianCalendar(2015, 2, 4, 12, 0)
				.getTimeInMillis(), context));

		assertEquals("0:00", Helper.secondsToString(0));
		assertEquals("1:05", Helper.secondsToString(65));
		assertEquals("62:05", Helper.secondsToString(3725));
	}

	/** The text watchers loop until the filter returns its input, so one pass must be enough. */
	@Test
	public void stringFilterDropsEmojiOnceAndKeepsFaces() {
		String typed = "好听\uD83D\uDE00的歌\uFFFC\u0007\n第二行";
		String filtered = StringUtils.stringFilter(typed);
		assertEquals("好听的歌\uFFFC\n第二行", filtered);
		assertEquals(filtered, StringUtils.stringFilter(filtered));
		assertEquals("", StringUtils.stringFilter("\uD83D"));

		// a located place and a picked one end in the same form
		assertEquals("广东深圳", StringUtils.locationFileter("广东省深圳市"));
		assertEquals("深圳", StringUtils.locationFileter("深圳市"));
		assertEquals("广东深圳", StringUtils.locationFileter("广东深圳"));
		assertEquals("北京", StringUtils.locationFileter("北京市北京市"));
		assertEquals("无法获取位置信息", StringUtils.locationFileter("无法获取位置信息"));
	}

	/** Clicks that need the server pass only online; offline the user is told why nothing happens. */
	@Test
	public void networkFilterToastsWhenOffline() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(ClickFilter.filterNetwork(context));
		assertNull(ShadowToast.getLatestToast());
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(ClickFilter.filterNetwork(context));
		assertEquals("当前网络不可用，请检查网络!", ShadowToast.getTextOfLatestToast());
	}

	/** SharePreferenceUtil stores the password with this key and reads a clear value back as is. */
	@Test
	public void aesRoundTripAndClearTextRefused() throws Exception {
		String key = "PLACEHOLDER_AES_KEY";
		String cipher = AESEncryptor.encrypt(key, "密码pass1");
		assertFalse(cipher.contains("pass1"));
		assertEquals("密码pass1", AESEncryptor.decrypt(key, cipher));
		try {
			AESEncryptor.decrypt(key, "pass1");
			fail("clear text must not decrypt");
		} catch (Exception expected) {
			// SharePreferenceUtil.loadStringSharedPreference then returns the stored text
		}
	}
}
