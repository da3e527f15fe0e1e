package fm.wawa.music.activity;

import fm.wawa.music.api.impl.HttpUtils;

import java.util.List;

import org.apache.http.Header;

final class MagazineResponseHandler extends HttpUtils.BaseHttpResponseHandler {
  final MagazineActivity activity;

  MagazineResponseHandler(MagazineActivity paramMagazineActivity) {
    this.activity = paramMagazineActivity;
  }

  /**
   * Failure leaves albums, pageNo and canRequest unchanged.
   */
  public final void onFailure(int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable, String paramString, Object paramObject) {
    this.activity.listView.o();
  }

  public final void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString, Object paramObject) {
    List localList = (List)paramObject;
    this.activity.listView.o();
    int i = localList.size();
    // An empty page stops requests without clearing albums, even during a refresh.
    if (i > 0) {
      if (this.activity.refreshing) {
        this.activity.albums.clear();
        this.activity.pageNo = 1;
      }
      this.activity.albums.addAll(localList);
      this.activity.adapter.notifyDataSetChanged();
      // Compared with the static pageSize. A full page moves pageNo on by one and allows another
      // request.
      if (i == MagazineActivity.pageSize) {
        this.activity.canRequest = true;
        MagazineActivity localMagazineActivity = this.activity;
        localMagazineActivity.pageNo = (1 + localMagazineActivity.pageNo);
      } else {
        this.activity.canRequest = false;
      }
    } else {
      this.activity.canRequest = false;
    }
  }
}
