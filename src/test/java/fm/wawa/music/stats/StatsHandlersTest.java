package fm.wawa.music.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.loopj.android.http.RequestParams;

import fm.wawa.music.activity.AppStart;
import fm.wawa.music.api.impl.HttpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The counters go out through the first commit's handlers and types, and the server counts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsHandlersTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** Runs the main looper until the handler logged the line. */
	private static void awaitLog(final String line) throws InterruptedException {
		assertTrue("not logged: " + line, AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wawa")) {
					if (item.msg.equals(line)) {
						return true;
					}
				}
				return false;
			}
		}));
	}

	@Test
	public void countersArePostedAndCounted() throws Exception {
		RequestParams params = new RequestParams();
		params.put("rid", "101");
		params.put("deviceid", "device");
		HttpUtils.post(null, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/musicHit"), params,
				new MusicPlayHandler(), new MusicHitType().getType());
		awaitLog("单曲播放统计结果：musicHit 101: 1");

		// the count server's literal URL goes to the setting; notices are counted with a GET
		params = new RequestParams();
		params.put("id", "9");
		params.put("type", 0);
		HttpUtils.get(null, HttpUtils.getAbsoluteUrl("http://mp.example/index.php/count/index/noticecount?"), params,
				new NoticeViewHandler(), new NoticeCountType().getType());
		awaitLog("公告栏浏览量统计结果:noticecount.view 9: 1");
		assertEquals(1, AppStart.server.getBackend().count("noticecount.view", "9"));
	}

	@Test
	public void aFailureIsLogged() throws Exception {
		// a page that is not the counter's JSON
		HttpUtils.post(null, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/nothing"), new RequestParams(),
				new MusicShareHandler(), new MusicShareType().getType());
		AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return !ShadowLog.getLogsForTag("wawa").isEmpty();
			}
		});
		assertTrue(ShadowLog.getLogsForTag("wawa").get(0).msg.contains("Not Found"));
	}
}
