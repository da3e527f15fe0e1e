/*
 * Abstract base for track lists that binds each Track's cover, name and author, and highlights the
 * row whose id matches the playback controller's selected entry. Two flags fixed at construction
 * decide whether the menu button is visible and whether a download mark is considered. Tapping the
 * menu hands the track and its position to the subclass's onMenuOpen, but only when
 * ClickFilter.filterNetwork returns true.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadManager;

import java.util.List;

public abstract class TracksAdapter extends CommonAdapter<Track> {
    protected Context mContext;
    protected List<Track> mData;
    protected boolean showMenu;
    protected boolean showDownloadState;
    /**
     * Compared with the stored login name so that the download mark appears only on a list
     * belonging to the logged-in user. It must be non-null whenever showDownloadState is true,
     * since equals is called on it.
     */
    private String uidString;

    public TracksAdapter(Context context,String uid, int resource, List<Track> objects,
            boolean showMenu,boolean showDownloadState) {
        super(context, resource, objects);
        this.mData = objects;
        this.uidString = uid;
        this.showMenu = showMenu;
        this.mContext = context;
        this.showDownloadState = showDownloadState;
    }

    @Override
    public void bindData(ViewHolder viewHolder, final int position) {
        ImageView iv_img = viewHolder.getView(R.id.iv_img);
        TextView songName = viewHolder.getView(R.id.tv_name);
        TextView singer = viewHolder.getView(R.id.tv_singer);
        final ImageButton menu = viewHolder.getView(R.id.trackMenu);
        ImageView checkDownLoad = viewHolder.getView(R.id.checkDownLoad);
        // INVISIBLE rather than GONE keeps the button's space, so rows are laid out the same with
        // or without the menu.
        if (showMenu)
            menu.setVisibility(View.VISIBLE);
        else
            menu.setVisibility(View.INVISIBLE);
        final Track item = getItem(position);
        
        if (showDownloadState) {
            DownloadManager downloadManager = WawaApplication.getInstance()
                    .getDownloadManager();
            if (downloadManager.getProvider().trackAvailable(item)) {
                if (uidString.equals(SharePreferenceUtil.getLoginName(mContext))) {
                    checkDownLoad.setVisibility(View.VISIBLE);
                    checkDownLoad.setImageResource(R.drawable.ico_download);
                }
            } else {
                checkDownLoad.setVisibility(View.GONE);
            }
        } else {
            checkDownLoad.setVisibility(View.GONE);
        }
        
        if (item != null) {
            MusicPlayer musicPlayer = WawaApplication.getInstance().getPlaybackController();
            // Each step from controller to playlist to selection is checked except the selected
            // entry, which a non-empty playlist must supply.
            if (musicPlayer != null) {
                Playlist playlist = musicPlayer.getPlaylist();
                if (playlist != null && !playlist.isEmpty()) {
                    Track playingTrack = playlist.getSelectedTrack().getTrack();
                    if (item.getId() == playingTrack.getId()) {
                        songName.setSelected(true);
                        singer.setSelected(true);
                    } else {
                        songName.setSelected(false);
                        singer.setSelected(false);
                    }
                }
            }

            Util.displayImage(iv_img, item.getImage());
            songName.setText(item.getName());
            singer.setText(item.getAutor());
            menu.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (ClickFilter.filterNetwork(mContext)) {
                        onMenuOpen(item, position);
                    }
                    
                }
            });
        }
    }

    /**
     * Receives the bound track and its adapter position from the menu click; subclasses define
     * what the menu does.
     */
    protected abstract void onMenuOpen(Track track, int position);


}
