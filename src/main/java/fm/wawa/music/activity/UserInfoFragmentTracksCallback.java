/*
 * Fills UserInfoFragment's track list from a favorites reply. onResult ends the refresh, resets
 * the fragment's tracks and playlist, and fills the tracks through fillTracks. It then installs a
 * MagazineTrackAdapter, or a UserTrackAdapter when loginName is the logged-in user, and sends row
 * taps to TrackItemClickListener. fillTracks either replaces the list with the tracks of completed
 * downloads or unwraps the favorites, and shows an empty-state message when nothing is left.
 * Errors show a toast only while the fragment is attached.
 */
package fm.wawa.music.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.MagazineTrackAdapter;
import fm.wawa.music.adapter.UserTrackAdapter;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadJob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class UserInfoFragmentTracksCallback implements ICallBack {
    UserInfoFragmentTracksCallback(UserInfoFragment fragment, String loginName) {
        owner = fragment;
        this.loginName = loginName;
    }

    @Override
    public final void onResult(Object obj) {
        // An answer that comes after the fragment has left its activity is dropped.
        if (!owner.isAdded())
            return;
        List<Favorites<Track>> list = (List) obj;
        owner.listView.onRefreshComplete();
        // A new list each time, so old tracks never mix into the new adapter; the next play builds
        // its playlist from it.
        owner.tracks = new ArrayList();
        owner.playlist = null;
        // Both branches fill the list the same way; they differ only in the adapter class and in
        // whether loginName is passed to it.
        if (!Util.isLoginUser(owner.getActivity(), loginName)) {
            fillTracks(owner.tracks, list);
            owner.tracksAdapter = new MagazineTrackAdapter(owner.getActivity(),
                    R.layout.list_track_item, owner.tracks, true, true);
        } else {
            fillTracks(owner.tracks, list);
            owner.tracksAdapter = new UserTrackAdapter(owner.getActivity(), loginName,
                    R.layout.list_track_item, owner.tracks, true, true);
        }
        owner.listView.setAdapter(owner.tracksAdapter);
        owner.listView.setOnItemClickListener(new TrackItemClickListener(this));
    }

    private void fillTracks(List<Track> list, List<Favorites<Track>> favList) {
        // The empty view is hidden first and shown again below only when no tracks remain.
        owner.listEmptyView.setVisibility(View.GONE);
        // When this check returns false, the reply is ignored and the list holds the track of
        // every completed download, with no empty-state message.
        if (!com.sina.weibo.sdk.d.c.a(owner.getActivity())) {
            list.clear();
            Iterator<DownloadJob> iterator = WawaApplication.getInstance().getDownloadManager()
                    .getCompletedDownloads().iterator();
            while (iterator.hasNext()) {
                list.add(iterator.next().getPlaylistEntry().getTrack());
            }
            return;
        }

        // A null reply counts as zero entries, and each Favorites entry is unwrapped to its Track
        // resource.
        int count = favList == null ? 0 : favList.size();
        for (int i = 0; i < count; i++) {
            list.add(favList.get(i).getResource());
        }
        // An empty list of the viewer's own gets a hint with an icon; another user's list, or a
        // viewer with no stored login name, gets a plain message.
        if (list == null || list.isEmpty()) {
            ListView listView = owner.listView
                    .getRefreshableView();
            listView.setFooterDividersEnabled(false);
            String loginName = SharePreferenceUtil.getLoginName(owner
                    .getActivity());
            if (loginName != null) {
                // this.loginName is the owner of the list, while the local loginName is the
                // viewer, read from preferences.
                if (loginName.equals(this.loginName)) {
                    owner.listEmptyView.setVisibility(View.VISIBLE);
                    owner.listEmptyView.setText("遇到喜欢的音乐就记得点");
                    Drawable drawable = owner.getResources().getDrawable(R.drawable.player_like_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The drawable goes in the right slot, so the icon appears after the text.
                    owner.listEmptyView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else
                    showEmptyMessage();
            } else {
                showEmptyMessage();
            }
        }
    }

    private void showEmptyMessage() {
        owner.listEmptyView.setVisibility(View.VISIBLE);
        owner.listEmptyView.setText("空空如也");
    }

    @Override
    public final void onError(Throwable throwable) {
        // The toast needs a host activity, so it is skipped once the fragment is detached.
        if (owner.isAdded())
            LogUtis.showTast(owner.getActivity(), "数据加载失败");
    }

    final UserInfoFragment owner;
    private final String loginName;
}
