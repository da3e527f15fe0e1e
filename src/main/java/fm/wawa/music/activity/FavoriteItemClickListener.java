/*
 * Forwards a tap on a favorites row to playTrackAt on the fragment behind the given
 * FavoritesResponseHandler.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

final class FavoriteItemClickListener implements
        AdapterView.OnItemClickListener {
    FavoriteItemClickListener(FavoritesResponseHandler handler) {
        owner = handler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // The row position is passed to playTrackAt unchanged, with no header offset subtracted.
        owner.owner.playTrackAt(position);
    }

    final FavoritesResponseHandler owner;
}
