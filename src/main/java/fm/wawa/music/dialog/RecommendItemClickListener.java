/*
 * Turns a tap on a recommended user into a request for that user's tracks, which
 * TrackPlaylistCallback then plays.
 */
package fm.wawa.music.dialog;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserInfo;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendDialog dialog;

    RecommendItemClickListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
                                  final View view,
                                  final int position, final long id) {
        // The grid's items come from the adapter built on the dialog's users list, hence the cast
        // to UserInfo; the request passes the fixed arguments 1 and 50.
        final UserInfo user =
                (UserInfo) parent.getItemAtPosition(position);
        HttpUtils.getTracksByUser(user.getId(), 1, 50, new TrackPlaylistCallback(this.dialog, user));
    }

}
