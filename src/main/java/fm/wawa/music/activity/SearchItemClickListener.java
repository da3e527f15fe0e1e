/*
 * Item click handler for friend search results that reads the UserBeam at the tapped position and
 * opens UserInfoActivity for its user with the login flag false.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFriendActivity activity;

    SearchItemClickListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Position 1 is skipped and opens nothing.
        if (position != 1) {
            UserInfo userInfo = ((UserBeam) parent.getItemAtPosition(position)).getUserdetail();
            UserInfoActivity.startWithLoginFlag(this.activity, userInfo.getId(), false);
            return;
        }
    }
}
