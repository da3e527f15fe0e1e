/*
 * Robolectric tests for screens that mostly show one image or one web page: a full-screen gallery
 * image that closes on a tap, and the about, terms, introduction and help pages. One server is
 * started before the first test and stopped after the last, so the gallery's image URL can resolve
 * against AppStart.server's base URL. Navigation is checked by reading the next started intent
 * with Web.next() and building the target activity from it. Each page's content is checked by the
 * last URL its WebView shadow loaded.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import fm.wawa.music.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen image, closed by a tap; the about, terms and help pages. */
@RunWith(RobolectricTestRunner.class)
public class PlainPagesTest {
	/**
	 * Runs once for the whole class, so both tests share one server.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	@Test
	public void anImageFullScreenClosesOnATap() throws Exception {
		// The image path is relative to the server base, so the URL only resolves while the class
		// server is running.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("EXTRA_IMAGE",
				AppStart.server.getBaseUrl() + "userfiles/images/article201.png");
		final GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		// The attacher is set only after the image has loaded asynchronously, so the main looper
		// is idled until it appears instead of checking right after setup; idleUntil returning
		// false fails the test.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return gallery.attacher != null;
			}
		}));
		assertTrue(gallery.imageView.getDrawable() != null);
		// Both events share one down time, and the up comes 50 ms later at the same point (50,
		// 50), so the pair reads as a tap and not as a drag.
		long now = SystemClock.uptimeMillis();
		gallery.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		gallery.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		// a single tap counts once the double-tap time has passed
		shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getDoubleTapTimeout(), TimeUnit.MILLISECONDS);
		// isFinishing turns true as soon as finish() is called, so no further lifecycle steps are
		// needed to see the tap's effect.
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void aboutTermsAndHelpPages() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// about takes a View that it does not need here, so null is passed; the activity it starts
		// is read back with Web.next().
		settings.about(null);
		Intent intent = Web.next();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals("关于乐悠", Web.title(about));
		assertEquals("http://music.example/apps/about.html",
				shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
		// The about page's click handler opens the terms page, which is again read from
		// Web.next().
		about.onClick(null);
		PrivateActivity terms = Robolectric.buildActivity(PrivateActivity.class, Web.next()).setup().get();
		assertEquals("使用条款和隐私政策", Web.title(terms));
		assertEquals("http://music.example/app_item.html",
				shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());

		// Built with no intent; it loads from a different host than the about page reached from
		// settings.
		IntroductionActivity other = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
		assertEquals("关于乐听", Web.title(other));
		WebView view = (WebView) other.findViewById(R.id.webview);
		assertEquals("http://app.example/apps/about.html", shadowOf(view).getLastLoadedUrl());
		// a link followed in the page stays in it
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example/apps/team.html"));
		// shouldOverrideUrlLoading returning true means the client handled the URL itself by
		// loading it into the same view, which the shadow records as the last loaded URL.
		assertEquals("http://app.example/apps/team.html", shadowOf(view).getLastLoadedUrl());

		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals("http://app.example/CmsSite/a/cms/article/helplist?category.id=520",
				shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
		// The help screen's right title button leads to the feedback screen.
		help.rightClick(null);
		assertEquals(FeedBackActivity.class.getName(), Web.next().getComponent().getClassName());
	}
}
