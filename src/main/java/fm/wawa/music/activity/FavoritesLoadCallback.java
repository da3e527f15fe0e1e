package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.R;
import fm.wawa.music.adapter.MagazineTrackAdapter;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.task.FavoritesCallback;
import fm.wawa.music.util.LogUtis;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the loaded favourites as the fragment's track list; a tapped row plays the list from that
 * track.
 */
final class FavoritesLoadCallback implements FavoritesCallback, AdapterView.OnItemClickListener {
	final UserInfoFavoritesFragment fragment;

	FavoritesLoadCallback(UserInfoFavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Playlist playlist) {
		fragment.playList = playlist;
		List<Track> tracks = new ArrayList<Track>();
		for (int i = 0; i < playlist.size(); i++) {
			tracks.add(playlist.getTrack(i).getTrack());
		}
		fragment.adapter = new MagazineTrackAdapter(fragment.getActivity(), R.layout.list_track_item, tracks, true,
				true);
		fragment.listView.setAdapter(fragment.adapter);
		fragment.listView.setOnItemClickListener(this);
	}

	@Override
	public void onError(Throwable error) {
		LogUtis.showTast(fragment.getActivity(), error.getMessage());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserInfoFavoritesFragment.playFavorites(fragment, position);
	}
}
