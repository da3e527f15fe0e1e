/*
 * Full-width bottom sheet that shows a playlist: a header with the owner's avatar, the name, the
 * track and listen counts and a playback-mode icon, above a list of the tracks. onCreate sizes and
 * docks the window, then fills the views. Row taps go to the caller's item listener, and header
 * taps go to PlaylistClickListener, which either calls back into switchPlaybackMode or dismisses
 * the dialog. The playback mode itself lives in the application's playback controller, so this
 * dialog only reads and writes it there.
 */
package fm.wawa.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.PlayListAdapter;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistDialog extends Dialog {

    /**
     * context and playlist are package-visible because PlaylistClickListener reads them to open
     * the owner's profile.
     */
    Context context;

    private ListView playlistView;

    private ImageView avatarImage;

    private View.OnClickListener clickListener = new PlaylistClickListener(this);

    private TextView playlistNameView;

    private TextView trackCountView;

    private TextView listenCountView;

    private ImageView playbackModeIcon;

    private PlayListAdapter adapter;

    Playlist playlist;

    /**
     * Supplied by the caller and attached to the list, so the caller decides what a tapped track
     * does.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public PlaylistDialog(final Context context, final Playlist playList,
                          AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.playlist = playList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.playlist_dialog);

        // Height becomes the screen height minus the top of the visible frame, which leaves out
        // the status bar; with 1920 px and a 72 px bar, the window is 1848 px tall.
        final ViewGroup.LayoutParams attributes = this.getWindow().getAttributes();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // 获取屏幕宽、高用
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final Rect frame = new Rect();
        // 获取可见区域，用于去掉状态栏高度
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        attributes.height = displayMetrics.heightPixels
                - frame.top;
        attributes.width = displayMetrics.widthPixels;

        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(lp);

        this.playlistView = (ListView) this.findViewById(R.id.listView);
        this.playlistNameView = (TextView) this.findViewById(R.id.playlistName);
        this.trackCountView = (TextView) this.findViewById(R.id.trackCount);
        this.listenCountView = ((TextView) this.findViewById(R.id.trackListenCount));
        this.playbackModeIcon = (ImageView) this.findViewById(R.id.titleRightImg);
        this.findViewById(R.id.title_back).setOnClickListener(this.clickListener);
        this.findViewById(R.id.titleRightImg).setOnClickListener(this.clickListener);

        // The adapter gets a new list built from the playlist entries, so entries added to the
        // playlist later do not appear in this dialog.
        List<Track> tracks = PlaylistDialog.buildTrackList(this.playlist);
        this.adapter = new PlayListAdapter(this.getContext(), tracks);
        this.playlistView.setAdapter(this.adapter);
        this.playlistView.setOnItemClickListener(this.itemClickListener);

        //显示头像图标
        this.avatarImage = (ImageView) this.findViewById(R.id.image);
        this.avatarImage.setOnClickListener(this.clickListener);
        // Without an owner, the avatar is hidden but keeps its space, so the header layout stays
        // the same.
        if (this.playlist.getUser() != null) {
            this.avatarImage.setVisibility(View.VISIBLE);
            Util.displayImage(this.avatarImage, this.playlist.getUser().getPimg());
        } else {
            this.avatarImage.setVisibility(View.INVISIBLE);
        }
        this.playlistNameView.setText(this.playlist.getPlayListName());
        this.listenCountView.setText(this.playlist.getListenCount());
        // A playlist named "离线" hides its listen count entirely, and GONE frees that space.
        if ("离线".equals(this.playlist.getName())) {
            this.listenCountView.setVisibility(View.GONE);
        }
        this.trackCountView.setText(this.playlist.getTrackCount());

        // The icon mirrors the current mode; any mode other than these three leaves the layout's
        // default image.
        switch (WawaApplication.getInstance().getPlaybackController().getPlaybackMode()) {
            case NORMAL:
                this.playbackModeIcon.setImageResource(R.drawable.player_mode_order);
                break;
            case SHUFFLE:
                this.playbackModeIcon.setImageResource(R.drawable.player_mode_random);
                break;
            case SINGLE_REPEAT:
                this.playbackModeIcon.setImageResource(R.drawable.player_mode_cycle);
                break;
            default:
                break;
        }
    }

    /**
     * Cycles NORMAL to SHUFFLE to SINGLE_REPEAT and back to NORMAL, updating the controller, the
     * icon and a toast at each step; for example, a tap while in SHUFFLE sets SINGLE_REPEAT and
     * shows the cycle icon.
     */
    protected final void switchPlaybackMode() {
        switch (WawaApplication.getInstance().getPlaybackController().getPlaybackMode()) {
            case NORMAL:
                WawaApplication.getInstance().getPlaybackController().setPlaybackMode(Playlist.PlaylistPlaybackMode.SHUFFLE);
                this.playbackModeIcon.setImageResource(R.drawable.player_mode_random);
                LogUtis.showTast(this.getContext(), "随机播放");
                break;
            case SHUFFLE:
                WawaApplication.getInstance().getPlaybackController().setPlaybackMode(Playlist.PlaylistPlaybackMode.SINGLE_REPEAT);
                this.playbackModeIcon.setImageResource(R.drawable.player_mode_cycle);
                LogUtis.showTast(this.getContext(), "单曲播放");
                break;
            case SINGLE_REPEAT:
                WawaApplication.getInstance().getPlaybackController().setPlaybackMode(Playlist.PlaylistPlaybackMode.NORMAL);
                this.playbackModeIcon.setImageResource(R.drawable.player_mode_order);
                LogUtis.showTast(this.getContext(), "顺序播放");
                break;
            case SHUFFLE_AND_REPEAT:
                WawaApplication.getInstance().getPlaybackController().setPlaybackMode(Playlist.PlaylistPlaybackMode.REPEAT);

                break;
            default:
                break;
        }
    }

    /**
     * Copies the Track of each of the first size() entries into a new list; for example, a
     * playlist of size 3 yields entries 0, 1 and 2. getAllTracks() must hold at least size()
     * entries, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static List<Track> buildTrackList(final Playlist playlist) {
        final int count = playlist.size();
        final List<Track> tracks = new ArrayList<Track>();
        final PlaylistEntry[] playlistTracks = playlist
                .getAllTracks();
        for (int i = 0; i < count; i++) {
            tracks.add(playlistTracks[i].getTrack());
        }

        return tracks;
    }
}
