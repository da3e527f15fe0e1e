/*
 * Runs ArticleFragment inside a small host activity, against the server that AppStart starts once
 * for the class. The first test takes article 202's JSON straight from the backend's
 * "cms/article/myrnew" answer and opens it. It waits until the like button is enabled, then checks
 * the header, the list, the loaded page URL, and that like, comment and share reach the backend
 * and the share screen. The second test hands the fragment text that is not JSON.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import fm.wawa.music.R;
import fm.wawa.music.beam.Article;
import fm.wawa.music.task.ArticleCommentDialog;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

	@BeforeClass
	public static void startServer() throws IOException {
		// AppStart.startServer sets HttpUtils.SERVER to the running server's URL, so this must
		// happen before any fragment is built.
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	/**
	 * Hosts ArticleFragment with the article JSON of its "data" extra: it takes the back key's
	 * fragment, and its action bar holds the left, title and right views BackHandledFragment finds.
	 */
	public static class Host extends FragmentActivity implements BackHandledInterface {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout bar = new LinearLayout(this);
			// These ids must be on views in the custom action bar before the fragment is added,
			// because BackHandledFragment looks them up there; TextViews are enough, since only
			// their ids matter.
			for (int id : new int[] { R.id.actionbar_tab_left, R.id.actionbar_tab_title, R.id.actionbar_tab_right }) {
				TextView view = new TextView(this);
				view.setId(id);
				bar.addView(view);
			}
			getActionBar().setDisplayShowCustomEnabled(true);
			getActionBar().setCustomView(bar);
			// The "data" extra goes to ArticleFragment.ofJson unparsed, so the second test can
			// pass text that is not JSON.
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, ArticleFragment.ofJson(getIntent().getStringExtra("data"))).commit();
		}

		/**
		 * Left empty because no test here presses back.
		 */
		@Override
		public void setSelectedFragment(BackHandledFragment selectedFragment) {
		}
	}

	/** The header and the page show; like, comment and share reach the server and the share screen. */
	@Test
	public void showsLikesCommentsAndShares() throws Exception {
		// User "1" is logged in because the favourites check below asks the backend for
		// createBy.id "1".
		FriendsTest.login("1");
		String json = null;
		// Keeps the JSON of the element whose id is 202. If none matches, json stays null and the
		// "data" extra is null.
		for (JsonElement e : AppStart.server.getBackend().handle("cms/article/myrnew", new Backend.Request())
				.getAsJsonArray())
			if (e.getAsJsonObject().get("id").getAsInt() == 202)
				json = e.toString();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host.class).putExtra("data", json);
		Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
		final ArticleFragment fragment = AppStart.fragment(host, ArticleFragment.class);
		// The like button is disabled until the fragment has loaded, and the second test shows it
		// stays disabled otherwise. idleUntil gives up after 400 turns of 50 ms of looper clock,
		// which fails this assert.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return fragment.likeButton.isEnabled();
			}
		}));
		assertEquals("老周的爵士夜", fragment.title.getText().toString());
		assertEquals("老周的爵士夜", fragment.titleView.getText().toString());
		ListView list = (ListView) fragment.getView().findViewById(R.id.article_list);
		// The article list must show exactly one row, as FriendsTest.rows counts them.
		assertEquals(1, FriendsTest.rows(list));
		// The page URL is the server's base URL plus apps/article.html with the article id, so for
		// article 202 it ends in "?id=202".
		assertEquals(AppStart.server.getBaseUrl() + "apps/article.html?id=202",
				shadowOf(fragment.webView).getLastLoadedUrl());

		fragment.likeButton.performClick();
		FriendsTest.waitForToast("收藏成功");
		assertTrue(fragment.likeButton.isSelected());
		Backend.Request favourites = new Backend.Request();
		favourites.params.put("createBy.id", "1");
		favourites.params.put("sourcetype", "2");
		// The like counts only if the backend now lists the article's title among user 1's
		// favourites of sourcetype "2".
		assertTrue(AppStart.server.getBackend().handle("cms/favorites/mlist", favourites).toString()
				.contains("老周的爵士夜"));

		fragment.commentButton.performClick();
		Dialog comment = ShadowDialog.getLatestDialog();
		// The comment button opens an ArticleCommentDialog; its text box and send button are found
		// on that dialog, not on the fragment.
		assertTrue(comment instanceof ArticleCommentDialog);
		((EditText) comment.findViewById(R.id.article_comment_text)).setText("好听");
		comment.findViewById(R.id.article_comment_send).performClick();
		FriendsTest.waitForToast("评论成功");

		fragment.shareButton.performClick();
		Intent share = Web.next();
		FriendsTest.assertOpens(ArticleShareActivity.class, share);
		// The share screen receives the whole Article as a Serializable extra, and its id must
		// still be 202.
		assertEquals(202, ((Article) share.getSerializableExtra("data")).getId());
	}

	/** Text that is no article JSON opens an empty page whose buttons stay off. */
	@Test
	public void unreadableArticleOpensAnEmptyPage() throws Exception {
		// Text that cannot be parsed still opens the fragment. The checks run without idling, on
		// the state right after setup.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host.class).putExtra("data", "{not json");
		Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
		ArticleFragment fragment = AppStart.fragment(host, ArticleFragment.class);
		assertEquals("", fragment.titleView.getText().toString());
		assertFalse(fragment.likeButton.isEnabled());
	}
}
