package fm.wawa.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.FavoritesAdapter;
import fm.wawa.music.data.Playlist;
import fm.wawa.music.task.FavoritesCallback;
import fm.wawa.music.task.FavoritesTask;
import fm.wawa.music.util.LogUtis;

public class UserInfoFavoritesFragment extends Fragment {

	public static UserInfoFavoritesFragment newInstance(Bundle args) {
		UserInfoFavoritesFragment instance = new UserInfoFavoritesFragment();
		instance.setArguments(args);
		return instance;
	}

	ListView listView;

	FavoritesAdapter adapter;

	private String username;

	private FavoritesCallback dataCallback;

	Playlist playList;

	// Starts playback of the loaded favorites at the given position
	static void playFavorites(UserInfoFavoritesFragment fragment, int index) {
		if (fragment.playList != null) {
			fragment.playList.select(index);
			WawaApplication.getInstance().getPlaybackController().openPlaylist(fragment.playList);
			WawaApplication.getInstance().getPlaybackController().play();
		} else {
			LogUtis.showTast(fragment.getActivity(), "播放列表为空!");
		}
	}

	public final Playlist getPlayList() {
		return playList;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dataCallback = new FavoritesLoadCallback(this);
		new FavoritesTask(getActivity(),
				dataCallback, username).execute(
				1, 100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		username = getArguments().getString("username");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.userinfofavaritepage, null);
		listView = (ListView) ret.findViewById(R.id.userInfoPlayListList);
		return ret;

	}

}
