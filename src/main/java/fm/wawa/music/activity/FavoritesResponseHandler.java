/*
 * Handles the HTTP reply for a user's favorite tracks in UserInfoFavoritesTrackFragment. On
 * success it ends the pull-to-refresh and unwraps each Favorites entry into its Track. It then
 * builds a UserTrackAdapter for the fragment's list and sends row taps to
 * FavoriteItemClickListener. If the fragment is still attached, it also writes the track count
 * into the cache title. On failure it only shows a toast.
 */
package fm.wawa.music.activity;

import android.text.Html;

import fm.wawa.music.R;
import fm.wawa.music.adapter.UserTrackAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

final class FavoritesResponseHandler extends HttpUtils.BaseHttpResponseHandler {
    FavoritesResponseHandler(UserInfoFavoritesTrackFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error,
                                String responseBody, Object obj) {
        LogUtis.showTast(owner.getActivity(), "数据加载失败");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody,
                                Object obj) {
        List list = (List) obj;
        // The refresh is ended before the null check, so the indicator stops even when the parsed
        // list is null.
        owner.favoritesList.onRefreshComplete();
        if (list != null) {
            int count = list.size();
            List<Track> tracks = new ArrayList<Track>();
            // Each entry is cast to Favorites and its resource to Track, so an entry of any other
            // type throws ClassCastException.
            for (int i = 0; i < count; i++)
                tracks.add((Track) ((Favorites) list.get(i)).getResource());

            owner.tracksAdapter = new UserTrackAdapter(owner.getActivity(), "",
                    R.layout.list_track_item, tracks, true, false);
            owner.favoritesList.setAdapter(owner.tracksAdapter);
            owner.favoritesList.setOnItemClickListener(new FavoriteItemClickListener(this));
            // getResources() needs an attached fragment, so the title is set only while isAdded()
            // is true; the adapter is installed either way.
            if (owner.isAdded()) {
                // The count comes from the adapter. For example, 12 favorites fill the cache_title
                // format with 12, and the result is parsed as HTML.
                String title = String.format(owner.getResources().getString(
                        R.string.cache_title), owner.tracksAdapter.getCount());
                owner.cacheTitleView.setText(Html.fromHtml(title));
            }
        }
    }

    final UserInfoFavoritesTrackFragment owner;
}
