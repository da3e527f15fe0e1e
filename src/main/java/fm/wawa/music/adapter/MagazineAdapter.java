/*
 * Renders each album as a magazine card with cover, title, description, comment count, issue
 * number and listen count. Each card also holds a nested list of its tracks and, when the album
 * has users, a footer strip of their avatars. The play button's icon comes from comparing the
 * album with the album of the player's selected track. Play, share and comment taps go through one
 * listener that dispatches on view id after a network check. Track taps build a playlist from the
 * album and start it at the tapped row.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.MagazineWebView;
import fm.wawa.music.activity.PlayerActivity;
import fm.wawa.music.activity.UserInfoActivity;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

import it.sephiroth.android.library.widget.HListView;

import java.util.Arrays;
import java.util.List;

public class MagazineAdapter extends CommonAdapter<Album> {

    /**
     * Looked up on every call instead of stored, so each action uses the controller the
     * application holds at that moment.
     */
    private MusicPlayer getPlayerEngine() {
        return WawaApplication.getInstance().getPlaybackController();
    }

    public MagazineAdapter(Context context, List<Album> data) {

        super(context, R.layout.magazine_item, data);

    }

    /**
     * Playlists are matched by name only. With a matching name, the existing playlist jumps to the
     * tapped track. Otherwise, or with no playlist yet, the new list replaces it. The player screen
     * opens in every case.
     */
    private void playMusic(Album album, int position) {

        Playlist list = Util.createPlayList(album, position);
        Playlist originalPlayList = getPlayerEngine().getPlaylist();
        if (originalPlayList != null) {

            if (list.getName().equals(originalPlayList.getName())) {
                originalPlayList.select(position);
                getPlayerEngine().play();
            } else {
                getPlayerEngine().setPlaylist(list);
                getPlayerEngine().play();
            }

        } else {
            getPlayerEngine().setPlaylist(list);
            getPlayerEngine().play();
        }

        PlayerActivity.start(mContext);

    }


    /**
     * Toggles playback for the card's play button. If the current playlist has the same name as
     * the album's list, it pauses when playing and resumes otherwise. With another playlist or
     * none, the album's list starting at track 0 replaces it and plays. Unlike playMusic, it
     * doesn't open the player screen.
     */
    private void playClick(Album album) {
        Playlist list = Util.createPlayList(album, 0);
        Playlist originalPlayList = getPlayerEngine().getPlaylist();

        if (originalPlayList != null) {
            if (list.getName().equals(originalPlayList.getName())) {
                if (getPlayerEngine().isPlaying()) {
                    getPlayerEngine().pause();
                } else {
                    getPlayerEngine().play();
                }
            } else {
                getPlayerEngine().setPlaylist(list);
                getPlayerEngine().play();
            }
        } else {
            getPlayerEngine().setPlaylist(list);
            getPlayerEngine().play();
        }
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {

        TextView magazineComment = (TextView) viewHolder.getView(R.id.magazineComment);

        ImageView magazinePicture = (ImageView) viewHolder.getView(R.id.img);

        TextView magazineTitle = (TextView) viewHolder.getView(R.id.magazineTitle);

        TextView magazineSubTitle = (TextView) viewHolder.getView(R.id.tv_desc);

        ListView lv_tracks = (ListView) viewHolder.getView(R.id.lv_tracks);

        ImageView playBtn = (ImageView) viewHolder.getView(R.id.magazine_play);

        Button share = (Button) viewHolder.getView(R.id.magazine_share);


        TextView listNum = (TextView) viewHolder.getView(R.id.magazineCount);

        TextView magazineNum = (TextView) viewHolder.getView(R.id.magazineOrder);

        // The tag starts false and is set true only when another album is playing; the play
        // listener flips it on each tap.
        playBtn.setTag(false);
        Album album = getItem(position);

        MusicPlayer playerEngine = WawaApplication.getInstance().getPlaybackController();
        if (playerEngine != null) {
            Playlist playList = playerEngine.getPlaylist();
            // The stop icon shows only while something is playing and the selected track's album
            // has this card's issue number, e.g. issue 12 playing while this card is issue 12. A
            // paused or empty player, or another issue, gets the play icon.
            if (playList != null && playList.size() > 0) {
                if (playerEngine.isPlaying()) {
                    Album currentAlbum = playList.getSelectedTrack().getAlbum();
                    if (album.getNum() == currentAlbum.getNum()) {
                        playBtn.setImageResource(R.drawable.selector_alblue_stop);
                        playBtn.setTag(false);
                    } else {
                        playBtn.setImageResource(R.drawable.selector_alblue_play);
                        playBtn.setTag(true);
                    }

                } else {
                    playBtn.setImageResource(R.drawable.selector_alblue_play);
                }
            } else {
                playBtn.setImageResource(R.drawable.selector_alblue_play);
            }
        }

        View descLayout = viewHolder.getView(R.id.layout_desc);
        // The expand flag lives on each album, so a recycled row shows or hides the description
        // for the item it now shows.
        descLayout.setVisibility(album.isExpand() ? View.VISIBLE : View.GONE);

        Util.displayImage(magazinePicture, album.getImage());

        magazineTitle.setText(album.getName());

        magazineSubTitle.setText(album.getDesc());

        magazineComment.setText("" + album.getCits());


        setTrackData(lv_tracks, album);

        // One listener serves the play button, share button and comment count, and tells them
        // apart by view id.
        PlayClickListener clickPlayAlbumListener = new PlayClickListener(descLayout, album, position);

        playBtn.setOnClickListener(clickPlayAlbumListener);

        share.setOnClickListener(clickPlayAlbumListener);

        magazineComment.setOnClickListener(clickPlayAlbumListener);

        // A new listener on each bind holds this row's album, so track taps in a recycled row play
        // the album now shown.
        lv_tracks.setOnItemClickListener(new TrackClickListener(album));


        // Both labels embed the album's numbers in fixed Chinese text: the issue number, then the
        // count of listeners.
        magazineNum.setText("第" + album.getNum() + "期");

        listNum.setText(album.getHist() + "人听过");


    }

    /**
     * Rebuilds the nested track list for one album; the footer is changed first and the track
     * adapter is set last.
     */
    private void setTrackData(ListView listView, final Album album) {


        if (album.getListud().size() > 0) {
            View footerView = (View) listView.getTag(R.string.listview_tag_1);
            // the footer is added only once per list view, and kept in the tag so a recycled row fills the one it shows
            if (footerView == null) {
                footerView = LayoutInflater.from(mContext).inflate(R.layout.magazine_list_footer, null);
                listView.addFooterView(footerView);
                listView.setTag(R.string.listview_tag_1, footerView);
            }


            HListView userListView = (HListView) footerView.findViewById(R.id.userListView);
            // The final list lets the click callback map a tapped position in the strip back to a
            // user, whose profile opens with the login flag false.
            final List<UserInfo> users = album.getListud();
            userListView.setAdapter(new PraiseAdapter(mContext, album.getListud()));
            userListView.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {

                    UserInfoActivity.startWithLoginFlag(mContext, users.get(position).getId(), false);

                }

            });


        } else if (listView.getTag(R.string.listview_tag_1) != null) {
            // a recycled row drops the footer of the album it showed before
            listView.removeFooterView((View) listView.getTag(R.string.listview_tag_1));
            listView.setTag(R.string.listview_tag_1, null);
        }
        // A new track adapter is made on every bind, with the menu shown and download state
        // hidden; Arrays.asList wraps the album's track array instead of copying it.
        listView.setAdapter(new MagazineTrackAdapter(mContext, R.layout.list_track_item, Arrays.asList(album.getTracks()), true, false));

    }


    /**
     * Sends a praise for the album under the logged-in user's id and shows the server message as a
     * toast, whatever the result code.
     */
    class OnPraiseClick implements View.OnClickListener {

        private Album album;

        public OnPraiseClick(Album album) {
            this.album = album;
        }

        @Override
        public void onClick(View v) {

            HttpUtils.praiseMagazine(SharePreferenceUtil.getLoginUser(mContext).getId(), album.getId() + "", new ICallBack<Result>() {

                @Override
                public void onResult(Result result) {

                    LogUtis.showTast(mContext, result.getMessage());

                }

                @Override
                public void onError(Throwable e) {

                    LogUtis.showTast(mContext, e.getMessage());

                }
            });

        }
    }


    private final class PlayClickListener implements View.OnClickListener {

        private Album mAlbum;

        private int pos;

        private View view;

        public PlayClickListener(View view, Album album, int pos) {
            this.mAlbum = album;
            this.pos = pos;
            this.view = view;
        }

        @Override
        public final void onClick(View v) {

            // Every action needs the network check to pass; otherwise the tap does nothing.
            if (ClickFilter.filterNetwork(mContext)) {

                if (v.getId() == R.id.magazine_play) {
                    // Flips the Boolean tag that bindData set, then hands the album to playClick.
                    v.setTag(!(Boolean) v.getTag());
                    if (mAlbum != null) {
                        playClick(mAlbum);
                    }
                } else if (v.getId() == R.id.magazine_share) {
                    // Share opens a dialog for the whole album, while the comment count opens the
                    // album's web view.
                    ShareDialog showDialog = new ShareDialog(mContext, mAlbum);
                    showDialog.show();
                } else if (v.getId() == R.id.magazineComment) {

                    MagazineWebView.launch(mContext, mAlbum);
                }

            }
        }
    }

    private final class TrackClickListener implements AdapterView.OnItemClickListener {

        private Album mAlbum;

        public TrackClickListener(Album album) {
            this.mAlbum = album;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The row position goes straight to playMusic as the track index; e.g. tapping the
            // third row plays track index 2.
            if (ClickFilter.filterNetwork(mContext)) {
                if (mAlbum != null) {
                    playMusic(mAlbum, position);
                }
            }

        }
    }

}
