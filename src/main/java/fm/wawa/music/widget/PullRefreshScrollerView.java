package fm.wawa.music.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The home tab's scroll view: a pull down reloads every block.
 */
public class PullRefreshScrollerView extends PullToRefreshScrollView {

	public PullRefreshScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
