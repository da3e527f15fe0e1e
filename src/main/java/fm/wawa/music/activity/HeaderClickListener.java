/*
 * Dispatches taps in the user page header. The avatar calls showAvatar. The edit button opens
 * UserEditorActivity with the current userInfo, but only when ClickFilter.filterNetwork returns
 * true; otherwise the tap is dropped.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.util.ClickFilter;

final class HeaderClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	HeaderClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.userHeadImage:
			activity.showAvatar();
			break;
		case R.id.userEdit:
			if (!ClickFilter.filterNetwork(activity))
				return;
			UserEditorActivity.start(activity, activity.userInfo);
			break;
		}
	}
}
