package fm.wawa.music.activity;

import android.text.format.DateUtils;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;

import java.util.Iterator;
import java.util.List;

final class AddressBookFriendsCallback implements ICallBack {
	final AddressBookFriendsActivity activity;

	AddressBookFriendsCallback(AddressBookFriendsActivity activity) {
		this.activity = activity;
	}

	public final void onError(Throwable t) {
		this.activity.listView.onRefreshComplete();
		LogUtis.showTast(this.activity, t.getMessage());
	}

	/**
	 * Both empty and non-empty results end by calling updateTitle.
	 */
	public final void onResult(Object obj) {
		this.activity.listView.onRefreshComplete();
		int i = ((List) obj).size();
		if (i > 0) {
			String label = DateUtils.formatDateTime(this.activity,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			this.activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// On a refresh the old users are dropped. Otherwise the new page is appended after
			// them.
			if (this.activity.isRefresh)
				this.activity.users.clear();
			Iterator iterator = ((List) obj).iterator();
			while (iterator.hasNext()) {
				UserInfo userInfo = (UserInfo) iterator.next();
				UserBeam userBeam = new UserBeam();
				userBeam.setSubscription(userInfo.getSubscription());
				userBeam.setUserdetail(userInfo);
				this.activity.users.add(userBeam);
			}
			activity.adapter.notifyDataSetChanged();
			// The request takes no page, so the list comes whole: a full page of pageSize users
			// leaves nothing more to load, as a short or empty page does.
			if (i == this.activity.pageSize) {
				this.activity.isFirstLoad = false;
				AddressBookFriendsActivity.updateTitle(this.activity);
			} else {
				this.activity.isFirstLoad = false;
				AddressBookFriendsActivity.updateTitle(this.activity);
			}
		} else {
			this.activity.isFirstLoad = false;
			AddressBookFriendsActivity.updateTitle(this.activity);
		}
	}
}
