/*
 * Exercises HttpUtils end to end against the AppStart test server: GETs parsed through a Gson
 * Type, the named API calls, the JSON builders, uploads and error delivery. Every request is
 * answered through Answer, which is both a BaseHttpResponseHandler and an ICallBack, so the same
 * class serves the raw get and the named methods. Its get() waits through await, which runs the
 * main looper until a callback fires, then asserts there was no error. Several tests build on
 * server state left by their own earlier steps, such as a follow before its cancel, so their call
 * order matters.
 */
package fm.wawa.music.api.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import fm.wawa.music.activity.AppStart;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.Comment;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Share;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UploadFileResult;
import fm.wawa.music.beam.UserInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

	/**
	 * Once per class, since every test here talks to the server.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** Runs the main looper until the answer came (async-http answers from its own threads). */
	static void await(final Answer<?> answer) throws InterruptedException {
		// Fails the test when idleUntil reports that no callback came, then checks where the
		// callback ran, as finish recorded it.
		assertTrue("no answer from the server", AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return answer.done;
			}
		}));
		assertTrue("answered off the main thread", answer.onMain);
	}

	/**
	 * Records one reply: the parsed result or the error, the raw body for the builder test, and
	 * whether it was delivered on the main looper.
	 */
	static class Answer<T> extends HttpUtils.BaseHttpResponseHandler<T> implements ICallBack<T> {
		T result;
		String body;
		Throwable error;
		boolean done, onMain;

		public void onResult(T result) {
			this.result = result;
			finish();
		}

		public void onError(Throwable error) {
			this.error = error;
			finish();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String body, T parsed) {
			this.body = body;
			onResult(parsed);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable error, String body, T parsed) {
			onError(error);
		}

		private void finish() {
			// Compared by looper identity: true only when the callback runs on the main thread.
			// onMain is set before done, so it is final once await sees done.
			onMain = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}

		/**
		 * Waits, fails the test on a recorded error, and returns the result as is, which may be
		 * null.
		 */
		T get() throws InterruptedException {
			await(this);
			assertNull(error);
			return result;
		}
	}

	@Test
	public void getParsesIntoTheTypeTokenAndPages() throws Exception {
		Type albums = new TypeToken<List<Album>>() {
		}.getType();
		// Page 1 with page size 1 returns just the first album.
		RequestParams params = new RequestParams();
		params.put("pageNo", 1);
		params.put("pageSize", 1);
		Answer<List<Album>> first = new Answer<List<Album>>();
		HttpUtils.get(null, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/magazine/milist"), params, first, albums);
		List<Album> page = first.get();
		assertEquals(1, page.size());
		assertEquals("深夜爵士", page.get(0).getName());
		Track track = page.get(0).getTracks()[0];
		assertTrue(track.getStream().startsWith(AppStart.server.getBaseUrl()));

		// the track's file is served
		InputStream in = new URL(track.getStream()).openStream();
		// Reads the first four bytes; a RIFF header shows that the server streams the actual file
		// at the track's URL.
		byte[] head = new byte[4];
		assertEquals(4, in.read(head));
		in.close();
		assertEquals("RIFF", new String(head, "US-ASCII"));

		// Reuses the params with page 3: past the last page the server returns an empty list, not
		// an error.
		params.put("pageNo", 3);
		Answer<List<Album>> beyond = new Answer<List<Album>>();
		HttpUtils.get(null, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/magazine/milist"), params, beyond, albums);
		assertEquals(0, beyond.get().size());

		// named methods hand over an empty list or array, not null
		Answer<List<UserInfo>> nobody = new Answer<List<UserInfo>>();
		HttpUtils.getFollowers(3, 1, nobody);
		assertEquals(0, nobody.get().size());
		Answer<UserInfo[]> none = new Answer<UserInfo[]>();
		HttpUtils.findUser("没有这个人", 1, 50, none);
		assertEquals(0, none.get().length);
		Answer<UserInfo[]> found = new Answer<UserInfo[]>();
		HttpUtils.findUser("老", 1, 50, found);
		assertEquals("老周", found.get()[0].getName());
	}

	@Test
	public void followChangesTheSubscriptionBothUsersSee() throws Exception {
		Answer<UserInfo> login = new Answer<UserInfo>();
		// Registers or logs in by openid; result "0" means success, and this openid maps to user
		// id 4.
		HttpUtils.regAndLogin("小米粒", "openid-4", "union", "女", "device", "model", "", login);
		assertEquals("0", login.get().getResult());
		assertEquals("4", login.result.getId());

		Answer<Result> focus = new Answer<Result>();
		// Result codes: 0 for success, 1 when the call changes nothing or is refused, as the
		// repeated cancel and the anonymous follow below show.
		HttpUtils.focusFriend("4", "3", focus);
		assertEquals(0, focus.get().getResult());
		Answer<UserInfo> target = new Answer<UserInfo>();
		HttpUtils.getUserInfo("3", target);
		// User 3's record, seen by user 4, reflects the new follow as subscription "to" and a
		// follower count of 1.
		assertEquals("to", target.get().getSubscription());
		assertEquals(1, target.result.getFsnum());

		Answer<Result> cancel = new Answer<Result>();
		HttpUtils.cancelFocusFriend("4", "3", cancel);
		assertEquals(0, cancel.get().getResult());
		Answer<Result> again = new Answer<Result>();
		// A second cancel finds no follow to remove and returns 1.
		HttpUtils.cancelFocusFriend("4", "3", again);
		assertEquals(1, again.get().getResult());
		Answer<UserInfo> after = new Answer<UserInfo>();
		HttpUtils.getUserInfo("3", after);
		assertEquals("none", after.get().getSubscription());

		Answer<Result> logout = new Answer<Result>();
		HttpUtils.logout(logout);
		logout.get();
		Answer<Result> anonymous = new Answer<Result>();
		// After logout, a follow with an empty user id is refused with 1.
		HttpUtils.focusFriend("", "3", anonymous);
		assertEquals(1, anonymous.get().getResult());
	}

	@Test
	public void buildersReadTheServersJson() throws Exception {
		Answer<List<Article>> news = new Answer<List<Article>>();
		HttpUtils.get(null, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/article/myrnew"), null, news,
				new TypeToken<List<Article>>() {
				}.getType());
		news.get();
		// Rebuilds the same raw body with the hand-written builders and compares the result with
		// Gson's parse field by field.
		List<Article> built = JSONBuilder.buildList(new ArticleBuilder(), new JSONArray(news.body));
		assertEquals(news.result.get(0).getTitle(), built.get(0).getTitle());
		assertEquals(news.result.get(0).getHits(), built.get(0).getHits());

		RequestParams params = new RequestParams();
		params.put("id", "1");
		Answer<UserInfo> user = new Answer<UserInfo>();
		HttpUtils.get(null, HttpUtils.getAbsoluteUrl("CmsSite/a/sys/user/mgetuserdetail"), params, user,
				UserInfo.class);
		UserInfo parsed = user.get();
		UserInfo read = new UserInfoBuilder().build(new JSONObject(user.body));
		assertEquals("小蛙", read.getName());
		assertEquals(parsed.getName(), read.getName());
		assertEquals(parsed.getAddr(), read.getAddr());
		assertEquals(parsed.getSubscription(), read.getSubscription());
		// Unlike the Gson path, buildList throws JSONException on an empty array.
		try {
			JSONBuilder.buildList(new UserInfoBuilder(), new JSONArray("[]"));
			fail("an empty array is an error to the builders");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void collectingFlipsIsshareAndTheFavourites() throws Exception {
		// the user logged in on this phone
		Context context = RuntimeEnvironment.getApplication();
		// Stores user 2 where the app keeps the logged-in user; the favourites checked below show
		// that collection acted as user 2.
		context.getSharedPreferences(".user", Context.MODE_PRIVATE).edit().putString("username", "2").commit();
		Track track = new Track();
		track.setId(105);
		Answer<Result> collect = new Answer<Result>();
		HttpUtils.collection(context, track, collect);
		assertEquals(0, collect.get().getResult());
		login("openid-2"); // reads name no user: the session's user is the viewer
		Answer<Track[]> tracks = new Answer<Track[]>();
		HttpUtils.getTracksByTracksId("105", tracks);
		// isColleced reflects the session viewer's favourites, here user 2's.
		assertTrue(tracks.get()[0].isColleced());
		Answer<List<Favorites<Track>>> liked = new Answer<List<Favorites<Track>>>();
		HttpUtils.getTracksByUser("2", 1, 50, liked);
		assertEquals(105, liked.get().get(0).getResource().getId());

		Answer<Result> cancel = new Answer<Result>();
		HttpUtils.cancelCollection(context, track, cancel);
		assertEquals(0, cancel.get().getResult());
		Answer<Result> again = new Answer<Result>();
		// A repeated cancel is refused with 1.
		HttpUtils.cancelCollection(context, track, again);
		assertEquals(1, again.get().getResult());
		Answer<Track[]> after = new Answer<Track[]>();
		HttpUtils.getTracksByTracksId("105", after);
		// After the cancel, the track's isshare field is back to 0.
		assertEquals(0, after.get()[0].getIsshare());
	}

	@Test
	public void sharesPraiseAndCommentsShowInTheFeeds() throws Exception {
		login("openid-3");
		Answer<List<Article>> news = new Answer<List<Article>>();
		HttpUtils.getHotYueren("3", news);
		Article article = news.get().get(0);
		// The shared article needs a link, so the test checks that there is one before sharing.
		assertNotNull(article.getLink());
		Answer<Result> shared = new Answer<Result>();
		HttpUtils.shareToMusicCircle(null, article, article.getTitle(), "成都", "好文", "", 1, shared);
		assertEquals(0, shared.get().getResult());
		Answer<List<Share>> piazza = new Answer<List<Share>>();
		HttpUtils.getMusicPiazza(1, 20, piazza);
		// The newest share comes first in the piazza, so entry 0 is the one just made.
		Share share = piazza.get().get(0);
		assertEquals("好文", share.getRemarks());
		assertEquals(article.getId(), share.getArticle().getId());
		String fid = String.valueOf(share.getFid());

		Answer<Result> praise = new Answer<Result>();
		HttpUtils.praiseShare("3", fid, praise);
		assertEquals(0, praise.get().getResult());
		Answer<Result> twice = new Answer<Result>();
		// Praising the same share twice is refused with 1.
		HttpUtils.praiseShare("3", fid, twice);
		assertEquals(1, twice.get().getResult());
		Answer<Comment> comment = new Answer<Comment>();
		HttpUtils.commentShare("3", fid, "自己顶", null, comment);
		assertEquals(0, comment.get().getResult());

		// the share as a follower's feed shows it
		Answer<List<Share>> feed = new Answer<List<Share>>();
		HttpUtils.getMusicShares("3", 0, 1, 20, feed);
		Share seen = feed.get().get(0);
		assertTrue(seen.isDZ());
		assertEquals("3", seen.getPraises().get(0).getId());
		assertEquals("自己顶", seen.getComment().get(0).getContent());

		// the comment's URL names the server's host: it goes to the setting
		Answer<Result> delete = new Answer<Result>();
		HttpUtils.deleteComment("http://radio.example/CmsSite/a/cms/comment/mdelete?cid=" + comment.result.getId(),
				delete);
		assertEquals(0, delete.get().getResult());
		Answer<Share> byId = new Answer<Share>();
		HttpUtils.getShareByID(fid, byId);
		assertEquals(0, byId.get().getComment().size());

		Answer<Result> gone = new Answer<Result>();
		HttpUtils.deleteShares(fid, 0, gone);
		assertEquals(0, gone.get().getResult());
		Answer<List<Share>> mine = new Answer<List<Share>>();
		HttpUtils.getMusicSharesByUser("3", 0, 1, 20, mine);
		assertEquals(1, mine.get().size());
	}

	@Test
	public void uploadsAreServedBackAtTheirUrl() throws Exception {
		// A temp file of five known bytes; the URL the upload returns must serve them back byte
		// for byte.
		File file = File.createTempFile("avatar", ".png");
		byte[] bytes = { 1, 2, 3, 4, 5 };
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		Answer<UploadFileResult[]> upload = new Answer<UploadFileResult[]>();
		HttpUtils.uploadFile(file, upload);
		InputStream in = new URL(upload.get()[0].getUrl()).openStream();
		ByteArrayOutputStream served = new ByteArrayOutputStream();
		// Reads one byte at a time until read returns -1 at end of stream.
		for (int b; (b = in.read()) >= 0;) {
			served.write(b);
		}
		in.close();
		assertArrayEquals(bytes, served.toByteArray());
	}

	@Test
	public void aFailureReachesOnError() throws Exception {
		// An unknown path makes the request fail; the error must reach onError on the main thread
		// and leave result null.
		Answer<Result> named = new Answer<Result>();
		HttpUtils.deleteComment("http://radio.example/CmsSite/a/cms/comment/nothing", named);
		await(named);
		assertNotNull(named.error);
		assertNull(named.result);
	}

	/**
	 * Logs in by openid alone, with the other fields empty, so that later calls in the test run as
	 * that user.
	 */
	private static void login(String openid) throws InterruptedException {
		Answer<UserInfo> login = new Answer<UserInfo>();
		HttpUtils.regAndLogin("", openid, "", "", "", "", "", login);
		assertEquals("0", login.get().getResult());
	}
}
