package fm.wawa.music.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The app's pull-to-refresh list: pull down to reload, pull up for the next page, as its mode
 * allows.
 */
public class RefreshListView extends PullToRefreshListView {

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the refreshing header and runs the refresh listener, as a pull down would: a screen's
	 * first load.
	 */
	public void autoRefresh() {
		setRefreshing();
	}
}
