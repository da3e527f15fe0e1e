/*
 * Applies a page of albums to MagazineActivity. A refresh clears albums and resets pageNo to 1,
 * then the page is appended and the adapter is notified. canRequest stays true only after a full
 * page.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.HttpUtils;

import java.util.List;

import org.apache.http.Header;

final class MagazineResponseHandler extends HttpUtils.BaseHttpResponseHandler {
  final MagazineActivity activity;

  MagazineResponseHandler(MagazineActivity activity) {
    this.activity = activity;
  }

  /**
   * A failure only stops the refresh indicator; there is no toast and albums and paging are left
   * as they were.
   */
  public final void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj) {
    this.activity.listView.onRefreshComplete();
  }

  public final void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj) {
    List list = (List)obj;
    this.activity.listView.onRefreshComplete();
    int i = list.size();
    if (i > 0) {
      if (this.activity.refreshing) {
        this.activity.albums.clear();
        this.activity.pageNo = 1;
      }
      this.activity.albums.addAll(list);
      this.activity.adapter.notifyDataSetChanged();
      // Compared with the static pageSize. A full page moves pageNo on by one and allows another
      // request.
      if (i == MagazineActivity.pageSize) {
        this.activity.canRequest = true;
        this.activity.pageNo += 1;
      } else {
        this.activity.canRequest = false;
      }
    } else {
      // An empty page blocks further requests but keeps the albums already shown.
      this.activity.canRequest = false;
    }
  }
}
