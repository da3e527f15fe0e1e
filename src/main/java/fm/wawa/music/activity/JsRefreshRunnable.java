package fm.wawa.music.activity;

/**
 * The page asks for a reload: the list is loaded again with the session cookie.
 */
final class JsRefreshRunnable implements Runnable {
	final PlayItemJavaScriptInterface jsInterface;

	JsRefreshRunnable(PlayItemJavaScriptInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public final void run() {
		jsInterface.fragment.loadWithCookie();
	}
}
