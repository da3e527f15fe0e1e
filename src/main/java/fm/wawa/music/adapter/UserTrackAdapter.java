/*
 * Adds a per-track action menu to the track list of TracksAdapter: opening it shows an action
 * sheet with share, download, music-circle and remove entries, and each tap is handled by its
 * index. Download state is checked once against the download manager's provider when the menu
 * opens. That check sets the download entry's label and icon and decides whether tapping it queues
 * a job. Remove sends a cancel-collection request through HttpUtils and, when the result comes
 * back, updates the list data and local downloads before redrawing.
 */
package fm.wawa.music.adapter;

import android.content.Context;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadJob;
import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserTrackAdapter extends TracksAdapter {

    public UserTrackAdapter(Context context, String uid, int resource,
            List<Track> data, boolean showMenu, boolean showDownloadState) {
        super(context, uid, resource, data, showMenu, showDownloadState);
    }

    public UserTrackAdapter(Context context, String uid, int resource,
            Track[] data, boolean showMenu, boolean showDownloadState) {
        // Wraps the array in a list view and hands it to the List constructor.
        this(context, uid, resource, Arrays.asList(data), showMenu,
                showDownloadState);
    }

    @Override
    protected void onMenuOpen(final Track track, int trackPositionInList) {

        final DownloadManager downloadManager = WawaApplication
                .getInstance().getDownloadManager();

        // Computed once per menu opening and captured by the click handler, so the label and the
        // download branch both use this snapshot.
        final boolean trackAvailable = downloadManager.getProvider().trackAvailable(
                track);

        // drawables and options are parallel arrays whose indexes match the switch cases below (0
        // share, 1 download, 2 music circle, 3 remove); reordering one means reordering the
        // others.
        int[] drawables = new int[]{R.drawable.share_up, R.drawable.dl_up,
                R.drawable.music_up, R.drawable.delete_up};
        String[] options = {"分享", "下载", "音乐圈", "移除"};

        // Only the download slot changes: a local copy swaps its label to the downloaded text and
        // its icon to dl_down.
        if (trackAvailable) {
            options[1] = "已下载";
            drawables[1] = R.drawable.dl_down;
        }

        final ActionSheetDialog menuDialog = new ActionSheetDialog(mContext,
                track.getName(), "取消", options, drawables, 4);
        menuDialog.show();
        menuDialog
                .setItemCallback(new ActionSheetDialog.ActionSheetItemCallback() {

                    @Override
                    public void onClick(int item) {
                        switch (item) {
                            case 0:// 分享
                                ShareDialog shareDialog = new ShareDialog(mContext, track);
                                shareDialog.show();
                                break;

                            case 1:// 下载
                                if (!trackAvailable) {
                                    // The download manager takes a PlaylistEntry, so the track is
                                    // wrapped with an empty Album.
                                    PlaylistEntry downloadEntry = new PlaylistEntry();
                                    downloadEntry.setTrack(track);
                                    downloadEntry.setAlbum(new Album());
                                    downloadManager.download(downloadEntry);
                                    LogUtis.showTast(mContext, "已加入缓存队列");
                                } else {
                                    LogUtis.showTast(mContext, "已缓存在本地");
                                }
                                break;

                            case 2:// 音乐圈
                                Util.shareMusic(mContext, track);
                                break;

                            case 3:// 移除
                                HttpUtils.cancelCollection(mContext, track,
                                        new ICallBack<Result>() {
                                            @Override
                                            public void onResult(Result result) {
                                                LogUtis.showTast(mContext, result.getMessage());
                                                // Any result code other than 1 takes this branch;
                                                // with code 1 the list is left as it is, though the
                                                // message is still shown.
                                                if (1 != result.getResult()) {
                                                    track.setIsshare(0);
                                                    // remove(Object) drops the first element for which
                                                    // equals holds, while the isshare flag is cleared on
                                                    // the track object itself.
                                                    mData.remove(track);
                                                    List<DownloadJob> tmpList = new ArrayList<DownloadJob>();
                                                    List<DownloadJob> collectedJobs = WawaApplication
                                                            .getInstance().getDownloadManager().getCompletedDownloads();
                                                    String trackName = track.getName();
                                                    // Completed jobs are matched by track name only, so
                                                    // two downloads both named X both match; only the
                                                    // first match is deleted, and nothing is deleted
                                                    // when none match.
                                                    for (DownloadJob job : collectedJobs) {
                                                        if (job.getPlaylistEntry().getTrack()
                                                                .getName().equals(trackName)) {
                                                            tmpList.add(job);
                                                        }
                                                    }
                                                    if (tmpList.size() > 0) {
                                                        downloadManager.deleteDownload(tmpList.get(0));
                                                    }
                                                    // Redraws the list after the data change; reached
                                                    // only from the branch above.
                                                    notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                LogUtis.showTast(mContext, throwable.getMessage());
                                            }
                                        }
                                );
                                break;

                        }
                        // Runs after every tap, including an index with no case.
                        menuDialog.refresh();
                    }
                });
    }
}
