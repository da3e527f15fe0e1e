package fm.wawa.music.activity;

import fm.wawa.music.adapter.MusicianAdapter;
import fm.wawa.music.api.impl.ICallBack;

import java.util.List;

final class MusicianResultCallback implements ICallBack {
    final MusicianActivity activity;

    MusicianResultCallback(MusicianActivity musicianactivity) {
        activity = musicianactivity;
    }

    public final void onError(Throwable throwable) {
    }

    public final void onResult(Object obj) {
        List list;
        list = (List) obj;
        // A null or empty result returns early and leaves the list as it was. Errors are ignored.
        if (list == null || list.size() <= 0) {
            return;
        }
        activity.listView.o();
        // Each result gets a fresh adapter and item listener.
        MusicianAdapter musicianadapter = new MusicianAdapter(activity, list);
        activity.listView.a(musicianadapter);
        MusicianItemClickListener itemClickListener = new MusicianItemClickListener(this);
        activity.listView.a(itemClickListener);
        return;
    }
}
