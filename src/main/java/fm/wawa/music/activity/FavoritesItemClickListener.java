/*
 * Forwards a tap on a favorites row to playTrackAt on the activity held by the given
 * FavoriteTracksResponseHandler.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

final class FavoritesItemClickListener implements
        AdapterView.OnItemClickListener {
    FavoritesItemClickListener(FavoriteTracksResponseHandler handler) {
        owner = handler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row position is passed to playTrackAt unchanged, with no header offset subtracted.
        owner.activity.playTrackAt(position);
    }

    final FavoriteTracksResponseHandler owner;
}
