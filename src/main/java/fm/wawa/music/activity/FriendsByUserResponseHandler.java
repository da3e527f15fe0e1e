/*
 * Handles the paged user-list response for FriendsByUserActivity, writing straight into its users
 * list, adapter, paging fields and title. A refresh (refreshing true) clears the stored users and
 * resets pageNo to 1 before the new page is appended. A full page, meaning its size equals
 * pageSize, sets canLoad true and advances pageNo, and anything shorter ends paging.
 */
package fm.wawa.music.activity;

import android.text.format.DateUtils;
import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.util.LogUtis;

import java.util.List;

import org.apache.http.Header;

final class FriendsByUserResponseHandler extends HttpUtils.BaseHttpResponseHandler {
  final FriendsByUserActivity activity;

  FriendsByUserResponseHandler(FriendsByUserActivity activity) {
    this.activity = activity;
  }

  /**
   * On failure only onRefreshComplete() and the toast run; users, pageNo and canLoad keep their values.
   */
  public final void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj) {
    this.activity.friendsList.onRefreshComplete();
    LogUtis.showTast(this.activity, "数据加载失败");
  }

  public final void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj) {
    List list = (List<UserBeam>)obj;
    this.activity.friendsList.onRefreshComplete();
    int i = list.size();
    if (i > 0) {
      this.activity.emptyLayout.setVisibility(View.GONE);
      String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
      this.activity.friendsList.getLoadingLayoutProxy().setLastUpdatedLabel(label);
      if (this.activity.refreshing) {
        this.activity.users.clear();
        this.activity.pageNo = 1;
      }
      this.activity.users.addAll(list);
      this.activity.adapter.notifyDataSetChanged();
      // Example with pageSize 20: a refresh returning 20 users sets pageNo to 1 and then 2, with
      // canLoad true, while 7 users set canLoad false and leave pageNo as it was.
      if (i == this.activity.pageSize) {
        this.activity.canLoad = true;
        this.activity.pageNo += 1;
      } else {
        this.activity.canLoad = false;
      }
    } else {
      // An empty page keeps the users already shown, stops further loading and shows the empty
      // layout and its hint.
      this.activity.canLoad = false;
      this.activity.emptyLayout.setVisibility(View.VISIBLE);
      FriendsByUserActivity.showEmptyHint(this.activity);
    }
    // The title is set on every success, filled from getFsnum() when type is 1 and from getGznum()
    // otherwise.
    this.activity.setTitleText(String.format(this.activity.getResources().getString(this.activity.type == 1 ? R.string.friendCountfans_title : R.string.friendCountfocus_title),
        this.activity.type == 1 ? this.activity.user.getFsnum() : this.activity.user.getGznum()));
  }
}
