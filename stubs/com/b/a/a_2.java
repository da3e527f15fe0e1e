/*
 * Stand-in for the status-bar tint library's SystemBarTintManager, under the obfuscated name com.b.a.a_2 the code
 * uses: a() turns the status bar tint on, b() the navigation bar tint, a(color) sets the tint colour, which the
 * window's system bars then take.
 */
package com.b.a;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class a_2 {

	private final Window window;
	private boolean statusBarTintEnabled;
	private boolean navigationBarTintEnabled;

	public a_2(Activity activity) {
		window = activity.getWindow();
	}

	/** setStatusBarTintEnabled(true). */
	public void a() {
		statusBarTintEnabled = true;
	}

	/** setNavigationBarTintEnabled(true). */
	public void b() {
		navigationBarTintEnabled = true;
	}

	/** setTintColor. */
	public void a(int color) {
		if (Build.VERSION.SDK_INT < 21) {
			return;
		}
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (statusBarTintEnabled) {
			window.setStatusBarColor(color);
		}
		if (navigationBarTintEnabled) {
			window.setNavigationBarColor(color);
		}
	}
}
