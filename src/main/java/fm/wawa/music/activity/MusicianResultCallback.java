/*
 * Fills the musician list when a request returns. Each outcome ends the pull-to-refresh, and an
 * error shows a toast. A non-empty result gets a new MusicianAdapter plus an item listener that
 * opens profiles.
 */
package fm.wawa.music.activity;

import fm.wawa.music.adapter.MusicianAdapter;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.util.LogUtis;

import java.util.List;

final class MusicianResultCallback implements ICallBack {
    final MusicianActivity activity;

    MusicianResultCallback(MusicianActivity activity) {
        this.activity = activity;
    }

    public final void onError(Throwable throwable) {
        // The refresh indicator is stopped before the toast so it ends even on failure.
        activity.listView.onRefreshComplete();
        LogUtis.showTast(activity, "数据加载失败");
    }

    public final void onResult(Object obj) {
        List list = (List) obj;
        activity.listView.onRefreshComplete();
        // A null or empty result returns early and leaves the list as it was.
        if (list == null || list.size() <= 0) {
            return;
        }
        // A fresh adapter is built on every non-empty result, so a reload replaces the rows rather
        // than appending to them.
        MusicianAdapter adapter = new MusicianAdapter(activity, list);
        activity.listView.setAdapter(adapter);
        MusicianItemClickListener itemClickListener = new MusicianItemClickListener(this);
        activity.listView.setOnItemClickListener(itemClickListener);
        return;
    }
}
