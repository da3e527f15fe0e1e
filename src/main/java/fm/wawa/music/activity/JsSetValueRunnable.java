/*
 * Stores a value from the JavaScript interface as the player fragment's currentId when run.
 */
package fm.wawa.music.activity;

final class JsSetValueRunnable implements Runnable {
    private final String value;
    final PlayerFragment.JavaScriptInterface jsInterface;

    JsSetValueRunnable(PlayerFragment.JavaScriptInterface jsInterface, String value) {
        this.jsInterface = jsInterface;
        this.value = value;
    }

    @Override
    public void run() {
        jsInterface.fragment.currentId = this.value;
    }
}
