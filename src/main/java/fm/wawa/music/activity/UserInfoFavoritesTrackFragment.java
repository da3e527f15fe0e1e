/*
 * Fragment form of the favorite-tracks screen for the logged-in account. onCreateView reads the
 * login name from preferences and requests that user's details. It then returns either the layout
 * or, for a visitor, an empty view asking the user to log in with a button that has a login click
 * listener. The request is sent in both cases. The response handler is given the fragment and the
 * layout, and setupViews wires that layout's list and starts its refresh. Tapping a row always
 * rebuilds a shuffled playlist from the adapter, and player events received while resumed redraw
 * the rows.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

import java.lang.reflect.Type;

public class UserInfoFavoritesTrackFragment extends Fragment {
    private String loginName;

    TracksAdapter tracksAdapter;
    PullToRefreshListView favoritesList;
    String username;
    MusicPlayer player;
    CheckBox cachePlayCheckBox;

    private Playlist playlist;
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new TrackModeToggleListener(
            this);

    UserInfo userInfo;

    TextView cacheTitleView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_favorites_fragment, null);

        // loginName is the only identity sent from this class. username is never assigned here,
        // yet playPlaylist names the list from it.
        this.loginName = SharePreferenceUtil.getLoginName(getActivity());
        // Built before the request so it exists either way. It uses the circle empty layout,
        // unlike the music empty view that the list gets in setupViews.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_circle_empty, null);
        ((TextView) emptyView.findViewById(R.id.noContentShowTV)).setText("登录账号后，让音乐跟着你走");
        Button loginBtn = (Button) emptyView.findViewById(R.id.noContentShow);
        loginBtn.setOnClickListener(new FragmentLoginClickListener(this));

        RequestParams params = new RequestParams();
        params.put("id", loginName);
        Type type = new UserInfoTypeToken(this).getType();
        UserInfoResponseHandler responseHandler = new UserInfoResponseHandler(this, v);
        HttpUtils.get(WawaApplication.getInstance(),
                HttpUtils.getAbsoluteUrl("CmsSite/a/sys/user/mgetuserdetail"),
                params, responseHandler, type);
        // The user-detail request above has already been sent for a visitor; only the returned
        // view differs.
        if (Util.isVisitors(getActivity())) {
            return emptyView;
        }
        return v;
    }

    /**
     * Sets player, which playPlaylist needs, so this must run before any playback call. It also
     * puts the list into its refreshing state through PullDownRefreshListener.
     */
    void setupViews(View view) {
        player = WawaApplication.getInstance().getPlaybackController();
        favoritesList = (PullToRefreshListView) view.findViewById(R.id.favorites_list);
        View musicEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_music_empty, null);
        favoritesList.setEmptyView(musicEmptyView);
        favoritesList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.public_listview_header, null);
        favoritesList.getRefreshableView().addHeaderView(header);
        cacheTitleView = (TextView) view.findViewById(R.id.cacheTitle);
        cachePlayCheckBox = (CheckBox) view.findViewById(R.id.cachePlay);
        cachePlayCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        favoritesList.setOnRefreshListener(new PullDownRefreshListener(this));
        favoritesList.setRefreshing();
    }

    void playFromFirst() {
        playPlaylist(0);
    }

    /**
     * Builds a fresh shuffled playlist of every adapter row, all sharing one empty Album. It then
     * selects position, opens the playlist in the player and starts playback, replacing any
     * earlier playlist.
     */
    final void playPlaylist(int position) {
        playlist = new Playlist();
        playlist.setPlaylistPlaybackMode(Playlist.PlaylistPlaybackMode.SHUFFLE);
        String listName = null;
        if (Util.isLoginUser(getActivity(), username))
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
        RequestParams params = new RequestParams();
        params.put("createBy.id", userId);
        params.put("isshare", 1);
        params.put("pageNo", 1);
        // Page size 100, twice the activity's 50, still only page 1.
        params.put("pageSize", 100);
        params.put("sourcetype", 0);
        // HttpUtils.get receives the URL, the params, this handler and the generic type to parse
        // the response into.
        Type type = new FavoritesTypeToken(this).getType();
        FavoritesResponseHandler responseHandler = new FavoritesResponseHandler(this);
        HttpUtils.get(WawaApplication.getInstance(),
                HttpUtils.getAbsoluteUrl("CmsSite/a/cms/favorites/mlist"),
                params, responseHandler, type);
    }

    /**
     * Unlike the activity, every tap rebuilds the playlist. Example: list position 2 starts
     * playlist index 0.
     */
    void playTrackAt(int position) {
        // list positions include the two header rows
        playPlaylist(position - 2);
    }

    public void onMessageNotify(PlayerEvent event) {
        // There are no rows until the tracks load, and a visitor never loads them.
        if (tracksAdapter == null) {
            return;
        }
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
        // Registering here and unregistering in onPause means player events redraw rows only while
        // this fragment is resumed.
        EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

}
