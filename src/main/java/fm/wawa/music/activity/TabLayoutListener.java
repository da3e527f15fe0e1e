package fm.wawa.music.activity;

import android.view.ViewTreeObserver;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

/**
 * Once the tab row has its width, centres the indicator under the first tab and keeps where it
 * stands under each tab (indicatorStart, indicatorEnd) for the page changes.
 */
final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FriendsListActivity activity;
	private final RadioGroup tabGroup;
	private final RelativeLayout.LayoutParams params;

	TabLayoutListener(FriendsListActivity activity, RadioGroup tabGroup, RelativeLayout.LayoutParams params) {
		this.activity = activity;
		this.tabGroup = tabGroup;
		this.params = params;
	}

	@Override
	public final void onGlobalLayout() {
		int width = tabGroup.getWidth();
		if (width == 0) {
			return;
		}
		tabGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.tabOffset = width / tabGroup.getChildCount();
		activity.tabCenter = activity.tabOffset / 2;
		activity.indicatorStart = activity.tabCenter - params.width / 2;
		activity.indicatorEnd = activity.indicatorStart + activity.tabOffset;
		params.leftMargin = activity.indicatorStart;
		activity.indicator.setLayoutParams(params);
	}
}
