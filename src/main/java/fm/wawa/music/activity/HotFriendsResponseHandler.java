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

  HotFriendsResponseHandler(HotFriendsActivity paramHotFriendsActivity) {
    this.activity = paramHotFriendsActivity;
  }

  /**
   * On failure users, pageNo and canLoad are left unchanged; only o() and a toast run.
   */
  public final void onFailure(int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable, String paramString, Object paramObject) {
    this.activity.listView.o();
    LogUtis.showTast(this.activity, "数据加载失败");
  }

  public final void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString, Object paramObject) {
    List localList1 = (List<UserInfo>)paramObject;
    this.activity.listView.o();
    int i = localList1.size();
    // An empty page keeps the existing users even on refresh, stops paging and skips the time
    // update.
    if (i > 0) {
      String str = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
      this.activity.listView.h().a(str);
      if (this.activity.refreshing) {
        this.activity.users.clear();
        this.activity.pageNo = 1;
      }
      List localList2 = new ArrayList();
      for (UserInfo localUserInfo2 : (List<UserInfo>)localList1) {
        UserBeam localUserBeam = new UserBeam();
        // Each UserInfo is wrapped in a UserBeam with subscription "none", so users holds one
        // type.
        localUserBeam.setSubscription("none");
        localUserBeam.setUserdetail(localUserInfo2);
        localList2.add(localUserBeam);
      }
      this.activity.users.addAll(localList2);
      this.activity.adapter.notifyDataSetChanged();
      // Exactly pageSize rows means another page may exist, and fewer rows end paging. With 20 of
      // 20, pageNo moves from 1 to 2.
      if (i == this.activity.pageSize) {
        this.activity.canLoad = true;
        this.activity.pageNo += 1;
        return;
      }
      this.activity.canLoad = false;
      return;
    }
    this.activity.canLoad = false;
  }
}
