/*
 * Opens the profile of a tapped musician. The item at the position is cast to UserInfo, and its id
 * goes to UserInfoActivity with the login flag false.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserInfo;

final class MusicianItemClickListener implements AdapterView.OnItemClickListener {
    final MusicianResultCallback outer;

    MusicianItemClickListener(MusicianResultCallback outer) {
        this.outer = outer;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInfo userInfo = (UserInfo) parent.getItemAtPosition(position);
        // The activity comes from the outer result callback.
        UserInfoActivity.startWithLoginFlag(outer.activity, userInfo.getId(), false);
    }
}
