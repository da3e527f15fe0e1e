/*
 * Binds rows of a download list, each backed by a DownloadJob. A row shows the job's track name,
 * author and cover. It shows a download mark when the DownloadManager's provider reports the track
 * available, and a highlight when the track id matches the playback controller's selected entry.
 * The row's menu button opens one of two action sheets, chosen by isLogin. One has three items for
 * sharing, toggling collection through HttpUtils, and a share step that first sends a collection
 * request; the other has four items and adds downloading and removal. Removal changes mData and
 * calls notifyDataSetChanged, so the row disappears once the cancel request's callback accepts it.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadJob;
import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.widget.ActionSheetDialog;
import fm.wawa.music.widget.RoundProgressBar;

import java.util.List;

public class TrackDownloadListAdapter extends CommonAdapter<DownloadJob> {

    /**
     * Reassigned on every bindData call, so these hold the views of the most recently bound row
     * rather than any per-row state.
     */
    private TextView songName, singer;
    private boolean remove;

    /**
     * Fixed at construction; it decides which of the two menus the row button opens.
     */
    boolean isLogin;

    public TrackDownloadListAdapter(Context context, List<DownloadJob> list,boolean isLogin) {
        super(context, R.layout.list_track_item, list);
        this.isLogin = isLogin;
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        // Each job must carry a playlist entry with a track, because the job → entry → track chain
        // is dereferenced below without null checks.
        songName = viewHolder.getView(R.id.tv_name);
        singer = viewHolder.getView(R.id.tv_singer);
        RoundProgressBar progress = viewHolder.getView(R.id.progress);
        final DownloadJob item = getItem(position);

        songName.setText(item.getPlaylistEntry().getTrack().getName());
        singer.setText(item.getPlaylistEntry().getTrack().getAutor());
        ImageView iv_img = viewHolder.getView(R.id.iv_img);
        ImageView checkDownLoad = viewHolder.getView(R.id.checkDownLoad);
        Util.displayImage(iv_img, item.getPlaylistEntry().getTrack().getImage());
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(item.getProgress());

        progress.setVisibility(View.GONE);

        // The application-wide DownloadManager is fetched on each bind, so the mark reflects the
        // provider's state at the moment the row is drawn.
        DownloadManager downloadManager = WawaApplication.getInstance().getDownloadManager();
        // The download mark shows only when the provider reports the track as available locally.
        if (downloadManager.getProvider().trackAvailable(item.getPlaylistEntry().getTrack())) {
            checkDownLoad.setVisibility(View.VISIBLE);
            checkDownLoad.setImageResource(R.drawable.ico_download);
        } else {
            checkDownLoad.setVisibility(View.GONE);
        }


        // Highlights the row whose track id equals the playback selection. Both branches set the
        // selected state so a reused row view does not keep another row's highlight. With no
        // playlist or an empty one, the selected state is left as it was.
        Playlist playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
        if (playlist != null && !playlist.isEmpty()) {
            // The selected entry is dereferenced without a check, so a non-empty playlist must
            // always supply one.
            PlaylistEntry playlistEntry = playlist.getSelectedTrack();
            if (playlistEntry.getTrack().getId() == item.getPlaylistEntry().getTrack().getId()) {
                songName.setSelected(true);
                singer.setSelected(true);
            } else {
                songName.setSelected(false);
                singer.setSelected(false);
            }
        }

        ImageButton menu = viewHolder.getView(R.id.trackMenu);
        // The anonymous listener captures this bind's final item, so a recycled row view gets a
        // new listener tied to its new job every time it is bound.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isLogin false the three-item collection menu opens; with isLogin true the
                // four-item menu with download and removal opens.
                if (!isLogin)
                    onMenuOpen(item);
                else
                    onMenuOpenNotLogin(item);

            }
        });
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    /**
     * Builds parallel icon and title arrays whose index is the action index the callback receives:
     * 0 opens ShareDialog, 1 toggles collection, 2 collects and then calls Util.shareMusic.
     */
    protected void onMenuOpen(final DownloadJob job) {
        final Track track = job.getPlaylistEntry().getTrack();
        DownloadManager downloadManager = WawaApplication.getInstance().getDownloadManager();
        int[] icons = {R.drawable.share_up, R.drawable.like_up, R.drawable.music_up};
        String[] titles = new String[]{"分享", "收藏", "音乐圈"};
        // Slots 1 and 2 are overridden from the track's current state; e.g. a collected, locally
        // available track shows like_down at slot 1 and my_playlist_undownload_normal at slot 2.
        if (track.isColleced()) {
            icons[1] = R.drawable.like_down;
            titles[1] = "已收藏";
        }
        if (downloadManager.getProvider().trackAvailable(track)) {
            icons[2] = R.drawable.my_playlist_undownload_normal;
            titles[2] = "已下载";
        }


        final ActionSheetDialog menuDialog = new ActionSheetDialog(mContext, track.getName(),
                "取消", titles, icons, 3);
        menuDialog.show();
        menuDialog.setItemCallback(new ActionSheetDialog.ActionSheetItemCallback() {

            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0:
                        ShareDialog dialog = new ShareDialog(mContext, track);
                        dialog.show();
                        break;
                    case 1:
                        // Slot 1 sends a collection request for an uncollected track and a cancel
                        // request for a collected one; both report the server message or the error
                        // message in a toast.
                        if (!track.isColleced()) {
                            HttpUtils.collection(mContext, track, new ICallBack<Result>() {

                                @Override
                                public void onResult(Result result) {
                                    LogUtis.showTast(mContext, result.getMessage());
                                    // The local flag is changed through setIsshare only when the
                                    // result code is anything but 1; a result of 1 leaves the
                                    // track as it was.
                                    if (1 != result.getResult())
                                        track.setIsshare(1);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    LogUtis.showTast(mContext, error.getMessage());
                                }
                            });
                        } else {
                            HttpUtils.cancelCollection(mContext, track, new ICallBack<Result>() {

                                @Override
                                public void onResult(Result result) {
                                    LogUtis.showTast(mContext, result.getMessage());
                                    if (1 != result.getResult())
                                        track.setIsshare(0);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    LogUtis.showTast(mContext, error.getMessage());
                                }
                            });
                        }
                        break;
                    case 2:
                        // Sharing runs only from the collection request's result callback, so when
                        // the request fails the user sees the error toast and nothing is shared.
                        HttpUtils.collection(mContext, track, new ICallBack<Result>() {

                            @Override
                            public void onResult(Result result) {
                                Util.shareMusic(mContext, track);
                            }

                            @Override
                            public void onError(Throwable error) {
                                LogUtis.showTast(mContext, error.getMessage());
                            }
                        });
                        break;
                    default:
                        break;
                }
                // Runs as soon as the action has been started, for every index including ones that
                // fall to default, without waiting for any HttpUtils callback.
                menuDialog.refresh();
            }
        });
    }

    /**
     * Four-slot menu: 0 opens ShareDialog, 1 queues a download, 2 calls Util.shareMusic directly,
     * 3 removes the row through cancelCollection.
     */
    protected void onMenuOpenNotLogin(final DownloadJob item) {
        final Track track = item.getPlaylistEntry().getTrack();
        final DownloadManager downloadManager = WawaApplication.getInstance().getDownloadManager();
        final String[] menuItems = new String[]{"分享", "下载", "音乐圈", "移除"};
        int[] icons = new int[]{R.drawable.share_up, R.drawable.dl_up, R.drawable.music_up, R.drawable.delete_up};
        // The cached state is read once when the menu opens; slot 1 later acts on this snapshot,
        // not on the provider's state at click time.
        final boolean isCached = downloadManager.getProvider().trackAvailable(track);
        if (isCached) {
            icons[1] = R.drawable.dl_down;
            menuItems[1] = "已下载";
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, track.getName(),
                "取消", menuItems, icons, 4);
        dialog.show();
        dialog.setItemCallback(new ActionSheetDialog.ActionSheetItemCallback() {

            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0:
                        new ShareDialog(mContext, track).show();
                        break;
                    case 1:
                        if (!isCached) {
                            // The download is queued with a new PlaylistEntry that wraps the track
                            // and an empty Album, not with the job's own entry.
                            PlaylistEntry playlistEntry = new PlaylistEntry();
                            playlistEntry.setTrack(track);
                            playlistEntry.setAlbum(new Album());
                            downloadManager.download(playlistEntry);
                            LogUtis.showTast(mContext, "已加入缓存队列");
                        } else {
                            LogUtis.showTast(mContext, "已缓存在本地");
                        }

                        break;
                    case 2:
                        Util.shareMusic(mContext, track);
                        break;
                    case 3:
                        HttpUtils.cancelCollection(mContext, track, new ICallBack<Result>() {

                            @Override
                            public void onResult(Result result) {
                                LogUtis.showTast(mContext, result.getMessage());
                                if (1 != result.getResult()) {
                                    track.setIsshare(0);
                                    // The row is dropped from mData and the list redrawn only when
                                    // the cancel callback reports a code other than 1; on error
                                    // the row stays.
                                    mData.remove(item);
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                LogUtis.showTast(mContext, error.getMessage());
                            }
                        });
                        break;
                    default:
                        break;
                }
                dialog.refresh();
            }
        });
    }
}
