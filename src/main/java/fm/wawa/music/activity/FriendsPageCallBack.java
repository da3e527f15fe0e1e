/*
 * Turns a page of UserInfo results into UserBeam rows for FriendsActivity, each with subscription
 * "none", and updates the list, adapter and paging state. On a refresh the old users are cleared
 * and pageNo is reset to 1 before the new rows are appended.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;

import java.util.ArrayList;
import java.util.List;

final class FriendsPageCallBack implements ICallBack {
  final FriendsActivity activity;

  FriendsPageCallBack(FriendsActivity activity) {
    this.activity = activity;
  }

  /**
   * On error only the refresh indicator stops, and hasMore and pageNo are left unchanged.
   */
  public final void onError(Throwable throwable) {
    this.activity.listView.onRefreshComplete();
  }

  public final void onResult(Object obj) {
    UserInfo[] userInfos = (UserInfo[])obj;
    this.activity.listView.onRefreshComplete();
    int i = userInfos.length;
    List beams;
    if (i > 0) {
      if (this.activity.refreshing) {
        this.activity.users.clear();
        this.activity.pageNo = 1;
      }
      beams = new ArrayList();
      for (int k = 0; k < i; k ++) {
        UserBeam userBeam = new UserBeam();
        userBeam.setSubscription("none");
        userBeam.setUserdetail(userInfos[k]);
        beams.add(userBeam);
      }
      this.activity.users.addAll(beams);
      this.activity.adapter.notifyDataSetChanged();
      // A full page (for example 20 results with pageSize 20) sets hasMore and advances pageNo. A
      // shorter or empty page sets hasMore to false.
      if (i == this.activity.pageSize) {
        this.activity.hasMore = true;
        this.activity.pageNo += 1;
        return;
      }
      this.activity.hasMore = false;
      return;
    }
    this.activity.hasMore = false;
  }
}
