package fm.wawa.music.activity;

/**
 * A tapped item of the web list opens its page in HomeWebview, on the main thread.
 */
final class JsItemClickRunnable implements Runnable {
	final PlayItemJavaScriptInterface jsInterface;
	private final String url;

	JsItemClickRunnable(PlayItemJavaScriptInterface jsInterface, String url) {
		this.jsInterface = jsInterface;
		this.url = url;
	}

	@Override
	public final void run() {
		HomeWebview.start(jsInterface.fragment.getActivity(), url);
	}
}
