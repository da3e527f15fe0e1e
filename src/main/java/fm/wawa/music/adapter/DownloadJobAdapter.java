/*
 * Shows download jobs as download_row rows, each displaying its track's image, name and artist
 * field. A row is marked selected when its playlist entry is the same object as the current
 * playlist's selected track, read from the application's playback controller on every bind. Each
 * row's menu opens a three-slot action sheet: a share dialog, collect-then-share to the music
 * circle, and a favorite toggle that also shares after collecting. Favorite state lives on the
 * Track and is changed through setIsshare only after a successful server result.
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
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadJob;
import fm.wawa.music.widget.ActionSheetDialog;

import java.util.List;

public class DownloadJobAdapter extends CommonAdapter<DownloadJob> {

    public DownloadJobAdapter(Context context, List<DownloadJob> jobs) {
        super(context, R.layout.download_row, jobs);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {

        DownloadJob entry = getItem(position);

        // Fetched on each bind so the highlight follows the current playback state whenever the
        // list redraws.
        MusicPlayer controller = WawaApplication.getInstance().getPlaybackController();
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_singer = (TextView) holder.getView(R.id.tv_singer);
        ImageButton menu = (ImageButton) holder.getView(R.id.trackMenu);

        // With no controller or playlist the selected state is not touched, so a recycled row can
        // keep the previous row's highlight.
        if (controller != null) {
            Playlist playList = controller.getPlaylist();
            if (playList != null) {
                PlaylistEntry selectedTrack = playList.getSelectedTrack();
                // Identity comparison: an equal but distinct PlaylistEntry is not highlighted.
                if (entry.getPlaylistEntry() == selectedTrack) {
                    tv_name.setSelected(true);
                    tv_singer.setSelected(true);
                } else {
                    tv_name.setSelected(false);
                    tv_singer.setSelected(false);
                }
            }
        }

        // Every job must have a playlist entry with a track, or these calls throw.
        Util.displayImage(iv_img, entry.getPlaylistEntry().getTrack().getImage());
        tv_name.setText(entry.getPlaylistEntry().getTrack().getName());
        tv_singer.setText(entry.getPlaylistEntry().getTrack().getAutor());

        menu.setOnClickListener(new MenuOnClickListener(entry));

    }

    class MenuOnClickListener implements View.OnClickListener {

        DownloadJob mJob;

        public MenuOnClickListener(DownloadJob job) {
            mJob = job;
        }

        @Override
        public void onClick(View view) {

            // Parallel arrays by slot; when the track is collected only the slot 2 icon changes,
            // and its label stays the same.
            int[] ids = {R.drawable.share_up, R.drawable.music_shared_up, R.drawable.like_up};
            String[] items = {"分享", "分享音乐圈", "收藏"};
            // The same Track object is captured for the callbacks, so setIsshare updates the
            // object that the rows read.
            final Track track = mJob.getPlaylistEntry().getTrack();
            if (mJob.getPlaylistEntry().getTrack().isColleced()) {
                ids[2] = R.drawable.like_down;
            }

            ActionSheetDialog dialog = new ActionSheetDialog(
                    mContext, mJob.getPlaylistEntry().getTrack().getName(), "取消",items ,
                    ids,3);
            dialog.show();
            dialog.setItemCallback(new ActionSheetDialog.ActionSheetItemCallback() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 0:

                            new ShareDialog(mContext,mJob.getPlaylistEntry().getTrack()).show();
                            break;
                        case 1:

                            // Slot 1 collects first and shares only after the server succeeds; the
                            // track's flag is left as it was.
                            HttpUtils.collection(mContext, track, new ICallBack<Result>() {
                                @Override public void onResult(Result result) {

                                    Util.shareMusic(mContext,track);

                                }

                                @Override public void onError(Throwable throwable) {
                                    LogUtis.showTast(mContext, throwable.getMessage());
                                }
                            });

                            break;
                        case 2:

                            // Example: an uncollected track is collected, flagged 1 and shared; a
                            // collected one is cancelled and flagged 0 without sharing.
                            if (!track.isColleced()) {

                                HttpUtils.collection(mContext, track, new ICallBack<Result>() {
                                    @Override public void onResult(Result result) {
                                        LogUtis.showTast(mContext, result.getMessage());

                                        track.setIsshare(1);

                                        Util.shareMusic(mContext, track);
                                    }

                                    @Override public void onError(Throwable throwable) {
                                        LogUtis.showTast(mContext, throwable.getMessage());
                                    }
                                });

                            } else {

                                HttpUtils.cancelCollection(mContext, track, new ICallBack<Result>() {
                                    @Override public void onResult(Result result) {
                                        LogUtis.showTast(mContext, result.getMessage());

                                        track.setIsshare(0);

                                    }

                                    @Override public void onError(Throwable throwable) {

                                        LogUtis.showTast(mContext, throwable.getMessage());
                                    }
                                });
                            }
                            break;

                    }

                }

            });
        }
    }

}
