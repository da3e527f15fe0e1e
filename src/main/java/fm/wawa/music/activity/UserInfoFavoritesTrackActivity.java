/*
 * Shows a user's favorite tracks in a pull-to-refresh list and plays them as a shuffled playlist.
 * onCreate sets the title by whether the "username" extra names the logged-in user, wires the
 * list, its header and the cache-play check box, and puts the list into its refreshing state.
 * loadFavoriteTracks requests page one of that user's favorites. The refresh listener, check-box
 * listener, type token and response handler are each given this activity. playTrackAt and
 * playFromFirst turn the adapter's rows into a playlist, and player events received while resumed
 * redraw the rows.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.TracksAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.Util;

import java.lang.reflect.Type;

public class UserInfoFavoritesTrackActivity extends BaseActivity {
    String username;
    TracksAdapter tracksAdapter;
    PullToRefreshListView favoritesList;
    TextView cacheTitleView;
    private CheckBox cachePlayCheckBox;
    MusicPlayer player;
    Playlist playlist;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new FavoriteTrackCheckedListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_favorites_fragment);

        // The title here and the playlist name in playPlaylist both depend on this extra; if it is
        // missing, null is what Util.isLoginUser receives.
        username = getIntent().getStringExtra("username");
        if (Util.isLoginUser(this, username))
            setTitleText("我喜欢的歌");
        else
            setTitleText("他喜欢的歌");

        player = WawaApplication.getInstance().getPlaybackController();

        favoritesList = (PullToRefreshListView) findViewById(R.id.favorites_list);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_music_empty, null);
        favoritesList.setEmptyView(emptyView);
        // Only a pull down from the top refreshes, with no pull-up paging, which matches
        // loadFavoriteTracks always asking for page one.
        favoritesList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        View header = LayoutInflater.from(this).inflate(R.layout.public_listview_header, null);
        // This header is one of the rows that playTrackAt subtracts from a list position.
        favoritesList.getRefreshableView().addHeaderView(header);

        cacheTitleView = (TextView) findViewById(R.id.cacheTitle);
        cachePlayCheckBox = (CheckBox) findViewById(R.id.cachePlay);
        cachePlayCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        // 设置下拉刷新监听事件
        favoritesList.setOnRefreshListener(new FavoriteTracksRefreshListener(this));

        // 设置初始状态为下拉刷新
        favoritesList.setRefreshing();

    }

    void playFromFirst() {
        playPlaylist(0);
    }

    /**
     * Rebuilds the playlist from scratch in shuffle mode, holding every adapter row in order and
     * sharing one empty Album, then selects position and starts playback. With no adapter yet, no
     * tracks are added. Storing it in the field makes later playTrackAt calls reuse it.
     */
    private void playPlaylist(int position) {
        playlist = new Playlist();
        playlist.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.SHUFFLE);
        String listName = null;
        if (Util.isLoginUser(this, username))
            listName = "我的歌单";
        else
            listName = "Ta的歌单";

        playlist.setName(listName);
        int count = tracksAdapter == null ? 0 : tracksAdapter.getCount();
        Album album = new Album();
        for (int i = 0; i < count; i++) {
            Track track = tracksAdapter.getItem(i);
            playlist.addTrack(track, album);
        }

        playlist.select(position);
        player.openPlaylist(playlist);
        player.play();
    }

    void loadFavoriteTracks(String userId) {
        // Requests page 1, with a page size of 50, of the given user's favorites. The isshare and
        // sourcetype values are fixed and go with every request.
        RequestParams params = new RequestParams();
        params.put("createBy.id", userId);
        params.put("isshare", 1);
        params.put("pageNo", 1);
        params.put("pageSize", 50);
        params.put("sourcetype", 0);
        // The type token supplies the generic type that HttpUtils.get is asked to parse the
        // response into.
        Type type = new FavoriteTracksTypeToken(this).getType();
        FavoriteTracksResponseHandler responseHandler = new FavoriteTracksResponseHandler(this);
        HttpUtils.get(WawaApplication.getInstance(),
                HttpUtils.getAbsoluteUrl("CmsSite/a/cms/favorites/mlist"),
                params, responseHandler, type);
    }

    /**
     * Example: list position 5 selects playlist index 3. The first tap builds the playlist, and
     * later taps only change the selection and play.
     */
    void playTrackAt(int position) {
        // list positions include the two header rows
        if (playlist != null) {
            playlist.select(position - 2);
            WawaApplication.getInstance().getPlaybackController().play();
        } else {
            playPlaylist(position - 2);
        }
    }

    /**
     * Rows are redrawn on PLAYING and STOP so the shown play state follows the player. PAUSE
     * leaves them as they are, and so does any event before the tracks arrive.
     */
    public void onMessageNotify(PlayerEvent event) {
        if (tracksAdapter == null)
            return;
        switch (event) {
        case PLAYING:
            tracksAdapter.notifyDataSetChanged();
            break;
        case PAUSE:
            // Do nothing
            break;

        case STOP:
            tracksAdapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Player events reach onMessageNotify only between onResume and onPause, so rows are not
        // redrawn while this activity is paused. The unregister in onPause keeps the two calls
        // paired.
        EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

}
