/*
 * Specializes the track list for magazine cards with an action-sheet menu of three entries: share,
 * collect and music circle. Before the sheet shows, the second entry switches label and icon when
 * the track is already collected. The third does the same when the download provider reports the
 * track available. The chosen index opens a share dialog, sends a collect or cancel-collect
 * request based on the current flag, or sends a collect request followed by sharing to the circle.
 * The sheet is refreshed after every choice.
 */
package fm.wawa.music.adapter;

import android.content.Context;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.widget.ActionSheetDialog;

import java.util.List;

public class MagazineTrackAdapter extends TracksAdapter {

    public MagazineTrackAdapter(Context context, int resource, List<Track> trackList, boolean showMenu, boolean showDownloadState) {
        // An empty string goes to TracksAdapter as its second argument; the layout, tracks and
        // both flags pass through unchanged.
        super(context, "", resource, trackList, showMenu, showDownloadState);

    }

    @Override
    protected void onMenuOpen(final Track track, final int position) {

        DownloadManager downloadManager = WawaApplication.getInstance().getDownloadManager();

        // icons and items are parallel arrays indexed by the sheet's which value, so entry 1 is
        // always collect and entry 2 always the circle, even when their labels change.
        int[] icons = {R.drawable.share_up, R.drawable.like_up, R.drawable.music_up};

        String[] items = {"分享", "收藏", "音乐圈"};

        if (track.isColleced()) {
            icons[1] = R.drawable.like_down;
            items[1] = "已收藏";
        }

        // Only the third entry's label and icon change for a downloaded track; its action below
        // stays the same.
        if (downloadManager.getProvider().trackAvailable(track)) {
            icons[2] = R.drawable.my_playlist_undownload_normal;
            items[2] = "已下载";
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, track.getName(), "取消", items, icons, 3);

        dialog.show();

        dialog.setItemCallback(new ActionSheetDialog.ActionSheetItemCallback() {

            @Override
            public void onClick(int which) {

                switch (which) {

                    case 0:
                        ShareDialog shareDialog = new ShareDialog(mContext, track);
                        shareDialog.show();
                        break;

                    case 1:

                        // The collected flag, read at tap time, decides between adding the
                        // collection and removing it.
                        if (!track.isColleced())

                            HttpUtils.collection(mContext, track, new ICallBack<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    LogUtis.showTast(mContext, result.getMessage());
                                    // Any result code other than 1 updates the track's share flag,
                                    // to 1 after collecting and to 0 after cancelling; the server
                                    // message shows either way.
                                    if (1 != result.getResult()) {
                                        track.setIsshare(1);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtis.showTast(mContext, e.getMessage());

                                }

                            });
                        else {
                            HttpUtils.cancelCollection(mContext, track, new ICallBack<Result>() {

                                @Override
                                public void onResult(Result result) {
                                    LogUtis.showTast(mContext, result.getMessage());
                                    if (1 != result.getResult()) {
                                        track.setIsshare(0);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtis.showTast(mContext, e.getMessage());
                                }

                            });

                        }
                        break;
                    case 2:
                        // Sharing to the circle runs only once the collect request answers, on any
                        // result code; a request error shows a toast and skips the share.
                        HttpUtils.collection(mContext, track, new ICallBack<Result>() {

                            @Override
                            public void onResult(Result result) {
                                Util.shareMusic(mContext, track);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtis.showTast(mContext, e.getMessage());

                            }

                        });

                        break;

                    default:
                        break;
                }

                // Runs for every index, including ones with no case, right after the chosen action
                // is started.
                dialog.refresh();

            }
        });

    }

}
