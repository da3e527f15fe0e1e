package fm.wawa.music.activity;

import android.view.View;

/**
 * A tab of WaHaoActivity: a tap shows the page of the same index.
 */
final class WaHaoTabClickListener implements View.OnClickListener {
	final WaHaoActivity host;
	private final int index;

	WaHaoTabClickListener(WaHaoActivity host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		host.viewPager.setCurrentItem(index);
	}
}
