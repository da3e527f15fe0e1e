/*
 * Wraps another touch listener so that it receives the owning StickyListHeadersListView as its
 * view argument, whatever view this wrapper is attached to; the event is passed on unchanged and
 * the inner listener's return value decides consumption.
 */
package fm.wawa.music.widget.list;

import android.view.MotionEvent;
import android.view.View;

final class StickyTouchListener implements View.OnTouchListener {
    private final View.OnTouchListener listener;
    
    final StickyListHeadersListView listView;

    StickyTouchListener(StickyListHeadersListView listView, View.OnTouchListener listener) {
        this.listView = listView;
        this.listener = listener;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        return this.listener.onTouch(this.listView, paramMotionEvent);
    }
}
