package fm.wawa.music.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import fm.wawa.music.R;

import org.robolectric.RuntimeEnvironment;

/** What the web screens' tests share: the page's bridge, the host's part, the title bar, the logged-in user. */
final class Web {
	private Web() {
	}

	/** The object the screen registered as window.javaObject. */
	static Object bridge(WebView view) {
		return shadowOf(view).getJavascriptInterface("javaObject");
	}

	/** The host's part once the page has loaded: the client hears onPageFinished; then the posted work runs. */
	static void pageFinished(WebView view) {
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		idle();
	}

	/** A finger pulling the list by dy pixels (down from the top when dy > 0, up from the end when dy < 0). */
	static void pull(View list, float dy) {
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 600 + dy, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 600 + dy, 0));
	}

	/** Waits until the page is handed a new comment through its commita(), and returns that script. */
	static String awaitCommita(final WebView view) throws InterruptedException {
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return shadowOf(view).getLastLoadedUrl().startsWith("javascript:commita(");
			}
		}));
		return shadowOf(view).getLastLoadedUrl();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TextView titleBar(Activity activity, int id) {
		return (TextView) activity.getActionBar().getCustomView().findViewById(id);
	}

	static String title(Activity activity) {
		return titleBar(activity, R.id.title_name).getText().toString();
	}

	/** Logs in a user of data.json the way SharePreferenceUtil.saveUserInfo keeps it. */
	static void login(String userId) {
		RuntimeEnvironment.getApplication().getSharedPreferences(".user", 0).edit().putString("username", userId)
				.commit();
	}

	/** The activity started last (by anyone), or null. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String nextClass() {
		Intent intent = next();
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent()
				.getShortClassName();
	}
}
