/*
 * Turns the favorite-tracks response into the list UI. It ends the pull-to-refresh, collects each
 * favorite's track resource in server order, installs an adapter chosen by ownership together with
 * a FavoritesItemClickListener, and writes the track count into the cache title.
 */
package fm.wawa.music.activity;

import android.text.Html;

import fm.wawa.music.R;
import fm.wawa.music.adapter.MagazineTrackAdapter;
import fm.wawa.music.adapter.UserTrackAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

final class FavoriteTracksResponseHandler extends
		HttpUtils.BaseHttpResponseHandler {
	final UserInfoFavoritesTrackActivity activity;

	FavoriteTracksResponseHandler(UserInfoFavoritesTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, Object responseObject) {
		@SuppressWarnings("unchecked")
		List<Favorites<Track>> favorites = (List<Favorites<Track>>) responseObject;
		// Refresh completes before the null check, so the spinner stops even when nothing new is
		// installed.
		activity.favoritesList.onRefreshComplete();
		// An empty answer (a null list) leaves the previous adapter and title in place.
		if (favorites == null) {
			return;
		}
		// One track per favorite, in server order.
		int count = favorites.size();
		List<Track> tracks = new ArrayList<Track>();
		for (int i = 0; i < count; i++) {
			Favorites<Track> f = favorites.get(i);
			tracks.add(f.getResource());
		}
		// Non-owners get a MagazineTrackAdapter, and the logged-in user's own favorites get a
		// UserTrackAdapter with an empty user name. Both receive true and false for the trailing
		// flags, whereas UserTracksCallback passes true and true.
		if (!Util.isLoginUser(activity, activity.username)) {
			activity.tracksAdapter = new MagazineTrackAdapter(activity,
					R.layout.list_track_item, tracks, true, false);
		} else {
			activity.tracksAdapter = new UserTrackAdapter(activity, "",
					R.layout.list_track_item, tracks, true, false);
		}

		activity.favoritesList.setAdapter(activity.tracksAdapter);
		activity.favoritesList
				.setOnItemClickListener(new FavoritesItemClickListener(this));

		// cache_title receives the adapter's count, so 12 tracks fill its placeholder with 12, and
		// the formatted string is rendered as HTML.
		String title = String
				.format(activity.getResources().getString(
						R.string.cache_title),
						activity.tracksAdapter.getCount());
		activity.cacheTitleView.setText(Html.fromHtml(title));
	}

	/**
	 * Failure ends the refresh and shows a toast. Like the articles handler, it does not reload.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable error, String content, Object responseObject) {
		activity.favoritesList.onRefreshComplete();
		LogUtis.showTast(activity, "数据加载失败");
	}
}
