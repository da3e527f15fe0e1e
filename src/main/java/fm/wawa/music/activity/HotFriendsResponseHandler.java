/*
 * Handles each page of the hot-user list for HotFriendsActivity. It wraps every UserInfo in a
 * UserBeam with subscription "none", appends the beams to users and refreshes the adapter. A
 * refresh clears users and resets pageNo to 1 first, and the last-updated label is stamped only
 * when the page is not empty.
 */
package fm.wawa.music.activity;

import android.text.format.DateUtils;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

final class HotFriendsResponseHandler extends HttpUtils.BaseHttpResponseHandler {
  final HotFriendsActivity activity;

  HotFriendsResponseHandler(HotFriendsActivity activity) {
    this.activity = activity;
  }

  /**
   * On failure users, pageNo and canLoad are left unchanged; only onRefreshComplete() and a toast run.
   */
  public final void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj) {
    this.activity.listView.onRefreshComplete();
    LogUtis.showTast(this.activity, "数据加载失败");
  }

  public final void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj) {
    List list = (List<UserInfo>)obj;
    this.activity.listView.onRefreshComplete();
    int i = list.size();
    if (i > 0) {
      String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
      this.activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
      if (this.activity.refreshing) {
        this.activity.users.clear();
        this.activity.pageNo = 1;
      }
      List beams = new ArrayList();
      for (UserInfo userInfo : (List<UserInfo>)list) {
        UserBeam userBeam = new UserBeam();
        userBeam.setSubscription("none");
        userBeam.setUserdetail(userInfo);
        beams.add(userBeam);
      }
      this.activity.users.addAll(beams);
      this.activity.adapter.notifyDataSetChanged();
      // Worked case with pageSize 10: ten results set canLoad true and move pageNo, for example,
      // from 3 to 4. Nine results set canLoad false and leave pageNo unchanged.
      if (i == this.activity.pageSize) {
        this.activity.canLoad = true;
        this.activity.pageNo += 1;
        return;
      }
      this.activity.canLoad = false;
      return;
    }
    // An empty page stops loading but keeps the old users, and, unlike the FriendsByUser handler,
    // shows no empty view.
    this.activity.canLoad = false;
  }
}
