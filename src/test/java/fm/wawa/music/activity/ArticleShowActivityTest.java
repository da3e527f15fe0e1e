package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.GridView;

import fm.wawa.music.ArticleCategories;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.JSObject;
import fm.wawa.music.beam.Track;
import fm.wawa.music.dialog.ArticleDialog;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.widget.ArticleStatsPopup;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** The article page: what the page asks through its bridge "javaObject" reaches the player, the server and the screens. */
@RunWith(RobolectricTestRunner.class)
public class ArticleShowActivityTest {
	/** What an article page hands over in onLoadFinished. */
	static final String PAGE = "{\"rid\":101,\"songer\":\"阿乐\",\"time\":1000,\"songphoto\":\"a%2Fb.png\",\"songname\":\"清晨\","
			+ "\"filename\":\"music/101.mp3\",\"id\":201,\"title\":\"阿乐：在路上写歌\",\"description\":\"d\","
			+ "\"image\":\"i%2F1.png\",\"classname\":\"乐人\",\"cid\":29}";

	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/** Opens article 201 as ArticleShowActivity.start does, and lets the page report itself. */
	static ArticleShowActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleShowActivity.class).putExtra("id", "201")
				.putExtra("title", "艺文").putExtra("category", ArticleCategories.categories.get(29));
		ArticleShowActivity activity = Robolectric.buildActivity(ArticleShowActivity.class, intent).setup().get();
		bridge(activity).onLoadFinished(PAGE);
		Web.idle();
		return activity;
	}

	static ArticleShowActivity.JavaScriptInterface bridge(ArticleShowActivity activity) {
		return (ArticleShowActivity.JavaScriptInterface) Web.bridge(activity.webView.getRefreshableView());
	}

	static boolean counted(final String counter, final String id) throws InterruptedException {
		return AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return AppStart.server.getBackend().count(counter, id) > 0;
			}
		});
	}

	@Test
	public void readArticle() {
		Web.login("1");
		ArticleShowActivity activity = open();
		WebView view = activity.webView.getRefreshableView();
		assertEquals("http://radio.example/apps/content_29.html?uid=1&id=201", shadowOf(view).getLastLoadedUrl());
		Web.pageFinished(view);
		assertEquals("乐人", Web.title(activity));
		// a pull down loads the page again
		view.loadUrl("about:blank");
		Web.pull(activity.webView, 1000);
		assertEquals("http://radio.example/apps/content_29.html?uid=1&id=201", shadowOf(view).getLastLoadedUrl());
		Web.titleBar(activity, R.id.title_right).performClick();
		assertEquals(PlayerActivity.class.getName(), Web.next().getComponent().getClassName());
	}

	@Test
	public void playTheArticlesSong() throws Exception {
		ArticleShowActivity activity = open();
		bridge(activity).onPlay();
		Web.idle();
		Track track = WawaApplication.getInstance().getPlaybackController().getPlaylist().getSelectedTrack().getTrack();
		assertEquals("清晨", track.getName());
		assertEquals("a/b.png", track.getImage());
		assertEquals("正在播放-清晨", ShadowToast.getTextOfLatestToast());
		assertTrue(counted("daogouHit", "201"));
	}

	@Test
	public void buyAndDownloadFromTheArticle() throws Exception {
		ArticleShowActivity activity = open();
		bridge(activity).onBuy("http://shop.example/item");
		Web.idle();
		Intent buy = Web.next();
		assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("http://shop.example/item", buy.getStringExtra("url"));
		bridge(activity).onDownload("http://shop.example/app.apk");
		Web.idle();
		Intent download = Web.next();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://shop.example/app.apk", download.getDataString());
		assertTrue(counted("daogouHit", "201"));
	}

	@Test
	public void replyOnTheBuyPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("url",
				"http://shop.example/item");
		BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, intent).setup().get();
		final WebView view = buy.webView.getRefreshableView();
		assertEquals("http://shop.example/item", shadowOf(view).getLastLoadedUrl());
		BuyActivity.JavaScriptInterface page = (BuyActivity.JavaScriptInterface) Web.bridge(view);
		page.onReply("201");
		Web.idle();
		assertEquals(LoginActivity.class.getName(), Web.next().getComponent().getClassName());
		Web.login("2");
		page.onReply("201");
		Web.idle();
		((EditText) buy.buyPopup.getContentView().findViewById(R.id.reply_input)).setText("想买");
		buy.buyPopup.getContentView().findViewById(R.id.reply_send).performClick();
		assertTrue(Web.awaitCommita(view).contains("阿乐"));
	}

	@Test
	public void commentOnTheArticle() throws Exception {
		Web.login("1");
		final ArticleShowActivity activity = open();
		bridge(activity).onReply();
		Web.idle();
		assertTrue(activity.popup.isShowing());
		assertEquals(Color.WHITE, ((ColorDrawable) activity.popup.getBackground()).getColor());
		EditText text = (EditText) activity.popup.getContentView().findViewById(R.id.edit_textEditor);
		View send = activity.popup.getContentView().findViewById(R.id.btn_sendContent);
		// nothing to send while the box is empty
		text.setText("x");
		text.setText("");
		assertFalse(send.isEnabled());
		text.setText("写得好");
		// a face tapped on the face panel goes in at the cursor
		text.setSelection(1);
		activity.popup.getContentView().findViewById(R.id.piaoqing).performClick();
		GridView faces = (GridView) ((ViewGroup) activity.popup.getContentView().findViewById(R.id.face_scr)).getChildAt(0);
		faces.performItemClick(null, 2, 2);
		assertEquals("写\uFFFC得好", text.getText().toString());
		ImageSpan[] face = text.getText().getSpans(0, 4, ImageSpan.class);
		assertEquals(String.valueOf(R.drawable.f002), face[0].getSource());
		send.performClick();
		final WebView view = activity.webView.getRefreshableView();
		String script = Web.awaitCommita(view);
		assertTrue(script, script.contains("写\uFFFC得好") && script.contains("小蛙"));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.popup.isShowing());
	}

	@Test
	public void theStatsPopupShowsThePagesCounts() {
		ArticleStatsPopup stats = new ArticleStatsPopup(RuntimeEnvironment.getApplication());
		stats.bindData(new Gson().fromJson("{\"isdz\":1,\"like\":12,\"comment\":3,\"isshare\":0}", JSObject.class));
		TextView like = (TextView) stats.getContentView().findViewById(R.id.stats_like);
		assertEquals("12", like.getText().toString());
		assertTrue(like.isSelected());
		assertEquals("3", ((TextView) stats.getContentView().findViewById(R.id.stats_comment)).getText().toString());
		assertFalse(stats.getContentView().findViewById(R.id.stats_share).isSelected());
	}

	@Test
	public void aVisitorIsSentToLogInToCommentOrShare() {
		ArticleShowActivity activity = open();
		bridge(activity).onReply();
		Web.idle();
		assertEquals(LoginActivity.class.getName(), Web.next().getComponent().getClassName());
		assertNull(activity.popup);
		bridge(activity).onShare();
		Web.idle();
		assertEquals(LoginActivity.class.getName(), Web.next().getComponent().getClassName());
	}

	@Test
	public void shareTheArticleToTheMusicCircle() throws Exception {
		Web.login("1");
		ArticleShowActivity activity = open();
		// in-app share asks first; its "分享" opens the share screen
		bridge(activity).onShare();
		Web.idle();
		ArticleDialog dialog = (ArticleDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.article_dialog_share).performClick();
		Intent intent = Web.next();
		assertEquals(201, ((Article) intent.getSerializableExtra("data")).getId());
		final ArticleShareActivity share = Robolectric.buildActivity(ArticleShareActivity.class, intent).setup().get();
		assertEquals("艺文", Web.title(share));
		Web.idle();
		// this machine knows no place: the row reads so, and the feed hides it
		assertEquals("无法获取位置信息", ((TextView) share.findViewById(R.id.shareArticleLocal)).getText().toString());
		((EditText) share.findViewById(R.id.et_content)).setText("推荐一读");
		Web.titleBar(share, R.id.title_right).performClick();
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return share.isFinishing();
			}
		}));
		assertTrue(AppStart.server.getBackend().handle("cms/favorites/msharelist", shareList("1")).toString()
				.contains("推荐一读"));
	}

	@Test
	public void shareTheArticleToWechat() throws Exception {
		Web.login("1");
		ArticleShowActivity activity = open();
		bridge(activity).onShareToOutside();
		Web.idle();
		ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.share_to_wechat).performClick();
		assertFalse(sheet.isShowing());
		ShareOutTest.wechatReplies(0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(counted("outSit", "201"));
	}

	static Backend.Request shareList(String user) {
		Backend.Request r = new Backend.Request();
		r.params.put("createBy.id", user);
		return r;
	}

	@Test
	public void openWhatThePageLinks() {
		ArticleShowActivity activity = open();
		ArticleShowActivity.JavaScriptInterface page = bridge(activity);
		page.onUserInfo("2");
		Web.idle();
		Intent user = Web.next();
		assertEquals(UserInfoActivity.class.getName(), user.getComponent().getClassName());
		assertEquals("2", user.getStringExtra("uid"));
		page.onDarenClick("3");
		Web.idle();
		Intent daren = Web.next();
		assertEquals("http://radio.example/apps/talent_detail.html?", daren.getStringExtra("url"));
		assertEquals("3", daren.getStringExtra("id"));
		page.onItemClick("1", "202");
		Web.idle();
		Intent article = Web.next();
		assertEquals(ArticleShowActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("202", article.getStringExtra("id"));
		page.onImageClick("http://img.example/1.png");
		Web.idle();
		assertEquals("http://img.example/1.png", Web.next().getStringExtra("EXTRA_IMAGE"));
		page.onMore();
		assertEquals(HomeWebview.class.getName(), Web.next().getComponent().getClassName());
		page.onToast("已复制");
		Web.idle();
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
	}
}
