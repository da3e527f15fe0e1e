/*
 * Keeps the area under a StickyScrollView's sticky view redrawn by posting itself again and again.
 */
package fm.wawa.music.widget;

// Redraws the sticky view's area and reschedules itself about once per frame.
final class StickyInvalidateRunnable implements Runnable {

    final StickyScrollView view;

    StickyInvalidateRunnable( StickyScrollView stickyscrollview) {
        super();
        view = stickyscrollview;
    }

    public final void run() {
        if (view.stickyView != null) {
            int left = view.getStickyLeft(view.stickyView);
            int top = StickyScrollView.access$4200(view, view.stickyView);
            int right = view.getStickyRight(view.stickyView);
            // The bottom edge is the scroll position plus the sticky view's height plus
            // stickyOffset. For example, 300 + 50 + 10 gives 360.
            int bottom = (int) (view.getScrollY()
                    + (view.stickyView.getHeight() + view.stickyOffset));
            view.invalidate(left, top, right, bottom);
        }
        // Reposts even when no sticky view is set, so the loop continues until the runnable is
        // removed from the view's queue.
        view.postDelayed(this, 16L);
    }
}
