/*
 * Drives the second main tab from a launched MainActivity against AppStart's server, reading the
 * WebViews through Robolectric shadows. Web supplies the helpers: bridge fetches the object the
 * screen registered for the page's script, next pops the last started Intent, login stores the
 * user in shared preferences, and idle runs posted work. The flow depends on order: the experts'
 * button first sends a visitor to LoginActivity. Only after Web.login does it yield the experts'
 * list Intent, which is then fed to a DarenDetailActivity built directly.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import fm.wawa.music.R;
import fm.wawa.music.beam.ArticleCategory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The second tab: the article categories over a list page whose bridge opens articles and experts; experts' pages. */
@RunWith(RobolectricTestRunner.class)
public class WaPlayFragmentsTest {
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	@Test
	public void browseCategoriesAndOpenArticlesAndExperts() throws Exception {
		MainActivity main = AppStart.launch();
		main.findViewById(R.id.mainPlay).performClick();
		WaPlayFragments tab = AppStart.fragment(main, WaPlayFragments.class);
		assertEquals(4, tab.tabGroup.getChildCount());
		assertEquals("最新", ((RadioButton) tab.tabGroup.getChildAt(0)).getText().toString());
		((RadioButton) tab.tabGroup.getChildAt(1)).performClick();
		assertEquals("http://radio.example/apps/list.html?uid=&id=29", shadowOf(tab.webView).getLastLoadedUrl());
		// Blanking the view first proves that the pull below reloads the category page, instead of
		// the earlier load merely remaining as the last URL.
		tab.webView.loadUrl("about:blank");
		// A 1000-pixel downward pull from the top triggers the refresh.
		Web.pull(tab.pullToRefresh, 1000);
		assertEquals("http://radio.example/apps/list.html?uid=&id=29", shadowOf(tab.webView).getLastLoadedUrl());
		WaPlayFragments.JavaScriptInterface page = (WaPlayFragments.JavaScriptInterface) Web.bridge(tab.webView);
		// Calls the bridge as the page's script would, with the category id and then the article
		// id; Web.idle runs the work left on the main looper before the started Intent is read.
		page.onItemClick("30", "202");
		Web.idle();
		Intent article = Web.next();
		assertEquals(ArticleShowActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("202", article.getStringExtra("id"));
		// The category extra is a Serializable ArticleCategory, whose id is the number 30.
		assertEquals(30, ((ArticleCategory) article.getSerializableExtra("category")).getId());
		page.onDarenClick("3");
		Web.idle();
		Intent daren = Web.next();
		assertEquals("3", daren.getStringExtra("id"));
		assertEquals("http://radio.example/apps/talent_detail.html?", daren.getStringExtra("url"));

		// the experts' button: visitors log in first
		tab.getView().findViewById(R.id.darenButton).performClick();
		// A visitor who taps the experts' button is sent to LoginActivity instead.
		assertEquals(LoginActivity.class.getName(), Web.next().getComponent().getClassName());
		// Stores user 1, after which the same button opens the experts' list.
		Web.login("1");
		tab.getView().findViewById(R.id.darenButton).performClick();
		Intent list = Web.next();
		assertEquals("艺文达人", list.getStringExtra("title"));

		// an expert's page opens their articles and other experts
		DarenDetailActivity experts = Robolectric.buildActivity(DarenDetailActivity.class, list).setup().get();
		// The experts' list URL now carries uid=1 together with the category id 29 selected
		// earlier.
		assertEquals("http://radio.example/apps/talent_list.html?uid=1&id=29",
				shadowOf(experts.webView.getRefreshableView()).getLastLoadedUrl());
		// The title is read only after the client has heard the load finish and the work it posted
		// has run.
		Web.pageFinished(experts.webView.getRefreshableView());
		assertEquals("艺文达人", Web.title(experts));
		DarenDetailActivity.JavaScriptInterface expertsPage = (DarenDetailActivity.JavaScriptInterface) Web
				.bridge(experts.webView.getRefreshableView());
		expertsPage.onItemClick("1", "203");
		Web.idle();
		article = Web.next();
		assertEquals(ArticleShowActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("203", article.getStringExtra("id"));
		// onDarenClick and onToast are both queued before a single idle; the result is another
		// DarenDetailActivity for expert 2, and the toast shows the text as given.
		expertsPage.onDarenClick("2");
		expertsPage.onToast("已关注");
		Web.idle();
		daren = Web.next();
		assertEquals(DarenDetailActivity.class.getName(), daren.getComponent().getClassName());
		assertEquals("2", daren.getStringExtra("id"));
		assertEquals("http://radio.example/apps/talent_detail.html?", daren.getStringExtra("url"));
		assertEquals("已关注", ShadowToast.getTextOfLatestToast());
	}
}
