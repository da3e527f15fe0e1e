/*
 * Hides horizontal scrolling and the posting of runnables behind ScrollAdapter so callers can
 * drive any View. ViewScrollAdapter passes both to the wrapped View and reports canScroll as
 * false.
 */
package it.sephiroth.android.library.scroll;

import android.view.View;

public final class ScrollAdapters {
    public abstract static class ScrollAdapter {
        protected View view;

        protected ScrollAdapter(View view) {
            this.view = view;
        }
        /**
         * Called to request a scrollTo( x = 'x', y = 'current_scroll_y' )
         * */
        public abstract void scrollTo( int x );
        public abstract void post( Runnable runnable );
        public abstract boolean canScroll();
    }
    
    public static class ViewScrollAdapter extends ScrollAdapter {

        public ViewScrollAdapter( View view ) {
            super( view );
        }
        
        @Override
        public void post( Runnable runnable ) {
            view.post( runnable );
        }

        @Override
        public void scrollTo( int x ) {
            // Only x changes; the current vertical scroll is read and passed back, so y stays the
            // same.
            view.scrollTo( x, view.getScrollY() );
        }
        
        @Override
        public boolean canScroll() {
            // Returns false whatever the view's content.
            return false;
        }
    }

}
