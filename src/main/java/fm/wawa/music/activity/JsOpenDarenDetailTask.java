/*
 * Opens the expert detail screen from the fragment's activity for the user id sent by WaPlay page
 * script. It uses a fixed title and the interface category's drcontent and category object.
 */
package fm.wawa.music.activity;

final class JsOpenDarenDetailTask implements Runnable {
    final WaPlayFragments.JavaScriptInterface jsInterface;
    private final String userId;

    JsOpenDarenDetailTask(WaPlayFragments.JavaScriptInterface jsInterface, String userId) {
        this.jsInterface = jsInterface;
        this.userId = userId;
    }

    @Override
    public final void run() {
        DarenDetailActivity.start(jsInterface.fragment.getActivity(), "达人详情", userId, jsInterface.category.getDrcontent(), jsInterface.category);
    }
}
