/*
 * Serves one of two hosts, chosen by the constructor used, and every method branches on which one
 * is set. For a FavoritesFragment, onResult stores the playlist, fills favoriteItems, then starts
 * a second request whose nested callback fills sharedItems and ends the scroll view's refresh. For
 * a UserInfoFavoritesFragment, onResult wraps the playlist's tracks in a MagazineTrackAdapter and
 * registers this object as the row click listener.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.R;
import fm.wawa.music.adapter.MagazineTrackAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Share;
import fm.wawa.music.beam.Track;
import fm.wawa.music.task.FavoritesCallback;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.task.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the loaded favourites as the fragment's track list; a tapped row plays the list from that
 * track. For a FavoritesFragment it adds the favourites, then the tracks the user shared in the
 * music circle, to the two groups, skipping the ones already there.
 */
final class FavoritesLoadCallback implements FavoritesCallback, AdapterView.OnItemClickListener {
	/**
	 * Exactly one of fragment and favorites is non-null; onItemClick uses fragment unchecked, and
	 * it is registered only in the fragment branch.
	 */
	final UserInfoFavoritesFragment fragment;
	final FavoritesFragment favorites;

	FavoritesLoadCallback(UserInfoFavoritesFragment fragment) {
		this.fragment = fragment;
		this.favorites = null;
	}

	FavoritesLoadCallback(FavoritesFragment favorites) {
		this.fragment = null;
		this.favorites = favorites;
	}

	@Override
	public void onResult(Playlist playlist) {
		if (favorites != null) {
			favorites.playlist = playlist;
			for (int i = 0; i < playlist.size(); i++) {
				add(new FavoriteItem(playlist.getTrack(i)), favorites.favoriteItems);
			}
			// The refresh indicator stops only when this second request ends, on success here or
			// through the outer onError.
			HttpUtils.getMusicSharesByUser(SharePreferenceUtil.getLoginName(favorites.getActivity()), 0, 1, 100,
					new ICallBack<List<Share>>() {
						@Override
						public void onResult(List<Share> shares) {
							// One empty Album is shared by every entry built from the shares.
							Album album = new Album();
							for (Share share : shares) {
								if (share.getTrack() != null) {
									PlaylistEntry entry = new PlaylistEntry();
									entry.setTrack(share.getTrack());
									entry.setAlbum(album);
									add(new FavoriteItem(entry), favorites.sharedItems);
								}
							}
							favorites.scrollView.onRefreshComplete();
						}

						@Override
						public void onError(Throwable error) {
							FavoritesLoadCallback.this.onError(error);
						}
					});
			// Returning here keeps the favorites path away from the code below, where fragment is
			// null.
			return;
		}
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

	/**
	 * An item that containsItem already finds is skipped, so a reload adds nothing twice; the
	 * adapter is told once per row actually added.
	 */
	private void add(FavoriteItem item, List list) {
		if (!FavoritesFragment.containsItem(item, list)) {
			list.add(item);
			favorites.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(Throwable error) {
		if (favorites != null) {
			favorites.scrollView.onRefreshComplete();
		}
		// The toast goes to whichever host is set.
		LogUtis.showTast(favorites != null ? favorites.getActivity() : fragment.getActivity(), error.getMessage());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserInfoFavoritesFragment.playFavorites(fragment, position);
	}
}
