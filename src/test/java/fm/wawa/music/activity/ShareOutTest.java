/*
 * Checks each way out of the share sheet for a track: WeChat chat and Moments, QQ, and Weibo.
 * openSheet shows ShareDialog for the fixed track from track() on a bare activity and clicks one
 * target. The test then feeds the platform's reply back by hand, either as an Intent to
 * WXEntryActivity built by wechatReplies or as an onActivityResult call on the QQ or Weibo screen
 * the sheet launched. Assertions read the latest toast, whether a screen is finishing and, for
 * WeChat, the server's musicOshare count for track 104. The server is started and stopped around
 * every test.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.connect.common.a_2;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import fm.wawa.music.R;
import fm.wawa.music.beam.Track;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.wxapi.WXEntryActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a track out: to WeChat (chat and Moments), QQ and Weibo, through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareOutTest {
	@Before
	public void startServer() throws IOException {
		AppStart.startServer();
	}

	@After
	public void stopServer() {
		AppStart.stopServer();
	}

	/**
	 * Fixed track used by every share here and by ShareActivityTest; id 104 is what the server
	 * count and the posted share are checked against.
	 */
	static Track track() {
		Track track = new Track();
		track.setId(104);
		track.setName("蓝调");
		track.setAutor("老周");
		track.setImage("images/track104.png");
		return track;
	}

	/** The share sheet, as a screen opens it for a track; returns the screen. */
	static Activity openSheet(int target) {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ShareDialog sheet = new ShareDialog(screen, track());
		sheet.show();
		sheet.findViewById(target).performClick();
		// A click on any target must dismiss the sheet; the returned screen keeps the Intent the
		// sheet started, for tests that replay it.
		assertFalse(sheet.isShowing());
		return screen;
	}

	/** WeChat's reply to a share, as the WeChat app hands it to the app's entry screen. */
	static WXEntryActivity wechatReplies(int errCode) {
		Intent reply = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		// Puts the response type and the given error code under BaseResp's keys, as the entry
		// screen receives them; only errCode differs between calls.
		reply.putExtra(BaseResp.KEY_TYPE, SendMessageToWX.Resp.TYPE);
		reply.putExtra(BaseResp.KEY_ERR_CODE, errCode);
		return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
	}

	@Test
	public void shareToWechatCountsOnlyWhenWechatSaysOk() throws Exception {
		openSheet(R.id.share_to_wechat);
		// A -2 reply must show the cancelled toast and close the entry screen.
		WXEntryActivity cancelled = wechatReplies(-2);
		assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(cancelled.isFinishing());
		openSheet(R.id.share_to_moment);
		WXEntryActivity done = wechatReplies(0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(done.isFinishing());
		// Only the Moments share, answered with 0, may reach the server: the count for track 104
		// must become 1 even though the chat share was answered first.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return AppStart.server.getBackend().count("musicOshare", "104") == 1;
			}
		}));
		// Advancing the main looper by 500 ms and counting again checks that no late second report
		// raises the count past 1.
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
		assertEquals(1, AppStart.server.getBackend().count("musicOshare", "104"));
	}

	@Test
	public void shareToQQ() throws Exception {
		Activity screen = openSheet(R.id.share_to_qzone);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		FriendsTest.assertOpens(QQShareActivity.class, intent);
		QQShareActivity qq = Robolectric.buildActivity(QQShareActivity.class, intent).setup().get();
		Intent result = new Intent();
		result.putExtra(a_2.KEY_RESULT, a_2.RESULT_COMPLETE);
		// The result is delivered straight to the QQ screen with request code 10103 and the
		// complete marker under a_2.KEY_RESULT.
		qq.onActivityResult(10103, Activity.RESULT_OK, result);
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(qq.isFinishing());
	}

	@Test
	public void shareToWeiboSignsInThenPosts() throws Exception {
		Activity screen = openSheet(R.id.share_to_sina);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// The Intent the sheet started builds WBAuthActivity; the token Intent below is passed
		// back to it through onActivityResult with request code 32973.
		WBAuthActivity auth = Robolectric.buildActivity(WBAuthActivity.class, intent).setup().get();
		// Weibo signs the user in and hands the token back
		Intent token = new Intent();
		token.putExtra("uid", "9");
		token.putExtra("access_token", "t");
		token.putExtra("expires_in", "3600");
		auth.onActivityResult(32973, Activity.RESULT_OK, token);
		assertTrue(auth.isFinishing());
		// After a uid, a token and an expiry, the auth screen has finished and started
		// WBShareActivity, whose Intent is taken from the auth screen's record.
		Intent share = shadowOf(auth).getNextStartedActivity();
		WBShareActivity post = Robolectric.buildActivity(WBShareActivity.class, share).setup().get();
		// The post screen prefills its text with track().getContent(), compared here rather than
		// as a literal.
		assertEquals(track().getContent(), ((EditText) post.findViewById(R.id.et_content)).getText().toString());
		FriendsTest.titleRight(post).performClick();
		assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
		assertTrue(post.isFinishing());
		// with the stored token, the next share goes straight to the post screen; an empty post is refused
		screen = openSheet(R.id.share_to_sina);
		// Same target a second time: assertOpens checks that the auth screen now starts the post
		// screen at once.
		auth = Robolectric.buildActivity(WBAuthActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		share = shadowOf(auth).getNextStartedActivity();
		FriendsTest.assertOpens(WBShareActivity.class, share);
		post = Robolectric.buildActivity(WBShareActivity.class, share).setup().get();
		((EditText) post.findViewById(R.id.et_content)).setText("");
		FriendsTest.titleRight(post).performClick();
		assertEquals("error：content is null", ShadowToast.getTextOfLatestToast());
		assertFalse(post.isFinishing());
	}

	@Test
	public void cancelledOrFailedSharesCloseOrSaySo() throws Exception {
		// Each QQ result goes to a fresh screen built from the same Intent: the error marker gives
		// the failure toast, and a result Intent without a marker gives the cancel toast and
		// finishes the screen.
		Intent qqIntent = shadowOf(openSheet(R.id.share_to_qzone)).getNextStartedActivity();
		QQShareActivity qq = Robolectric.buildActivity(QQShareActivity.class, qqIntent).setup().get();
		Intent error = new Intent();
		error.putExtra(a_2.KEY_RESULT, a_2.RESULT_ERROR);
		qq.onActivityResult(10103, Activity.RESULT_OK, error);
		assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
		qq = Robolectric.buildActivity(QQShareActivity.class, qqIntent).setup().get();
		qq.onActivityResult(10103, Activity.RESULT_OK, new Intent());
		assertEquals("取消分享！", ShadowToast.getTextOfLatestToast());
		assertTrue(qq.isFinishing());

		Intent wbIntent = shadowOf(openSheet(R.id.share_to_sina)).getNextStartedActivity();
		WBAuthActivity auth = Robolectric.buildActivity(WBAuthActivity.class, wbIntent).setup().get();
		// A token reply holding only a uid must be toasted as a failed sign-in.
		auth.onActivityResult(32973, Activity.RESULT_OK, new Intent().putExtra("uid", "9"));
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		auth = Robolectric.buildActivity(WBAuthActivity.class, wbIntent).setup().get();
		// A cancelled sign-in with null data closes the auth screen, and the null check shows it
		// started no post screen.
		auth.onActivityResult(32973, Activity.RESULT_CANCELED, null);
		assertTrue(auth.isFinishing());
		assertEquals(null, shadowOf(auth).getNextStartedActivity());
	}
}
